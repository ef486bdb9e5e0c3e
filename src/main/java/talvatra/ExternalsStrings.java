/*
 * Fixed English labels for the externals editor: the action name, its dialog title with an
 * ellipsis appended, a description, and labels for local path, URL and revision.
 */
package talvatra;

public final class ExternalsStrings {

  public static String getTitle() {
    return DialogStrings.appendEllipsis(getActionName());
  }

  public static String getDescription() {
    return "Edit the svn:external property for selected directory.";
  }

  public static String getActionName() {
    return "Edit Externals";
  }

  public static String getLocalPathLabel() {
    return "Local Path";
  }

  public static String getUrlLabel() {
    return "URL";
  }

  public static String getRevisionLabel() {
    return "Revision";
  }

}
