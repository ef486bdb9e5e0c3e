/*
 * Fixed English text for the update action, its recursion option and the update-to choice; the
 * title is Update with an ellipsis appended.
 */
package talvatra;

public final class UpdateStrings {

  public static String getUpdateTitle() {
    return DialogStrings.appendEllipsis("Update");
  }

  public static String getUpdateDescription() {
    return "Update local working copy from repository.";
  }

  public static String getUpdateLabel() {
    return "Update";
  }

  public static String getRecurseLabel() {
    return "Recurse into subdirectories";
  }

  public static String getUpdateToLabel() {
    return "Update To";
  }
}
