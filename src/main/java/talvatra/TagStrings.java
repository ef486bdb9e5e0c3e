/*
 * Holds the fixed English text for the tag and branch actions: labels, descriptions, titles and
 * the messages that report a created tag or branch.
 */
package talvatra;

public final class TagStrings {
  public static String getNameLabel() {
    return "Name";
  }

  public static String getLocationLabel() {
    return "Location";
  }

  public static String getCreatedTagMessage(String uri) {
    // Both created messages have the form "Created tag " or "Created branch " plus the URI and a
    // period; a null URI appears as the text null.
    return new StringBuffer().append("Created tag ").append(uri).append(".").toString();
  }

  public static String getCreatedBranchMessage(String uri) {
    return "Created branch " + uri + ".";
  }

  public static String getAddTagTitle() {
    // Titles are the labels with an ellipsis added by DialogStrings.
    return DialogStrings.appendEllipsis(getAddTagLabel());
  }

  public static String getAddTagDescription() {
    return "Tag the local working copy within the repository.";
  }

  public static String getAddTagLabel() {
    return "Add Tag";
  }

  public static String getAddBranchTitle() {
    return DialogStrings.appendEllipsis(getAddBranchLabel());
  }

  public static String getAddBranchDescription() {
    return "Create a branch based on the local working copy within the repository.";
  }

  public static String getAddBranchLabel() {
    return "Add Branch";
  }
}
