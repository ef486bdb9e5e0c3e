package talvatra;

/**
 * Texts of the "Delete Physically" action and its confirmation.
 */
public final class DeleteStrings {

  public static final String getDeleteTitle() {
    return DialogStrings.appendEllipsis("Delete Physically");
  }

  public static final String getDeleteDescription() {
    return "Delete the selected files and directories from the disk";
  }

  public static final String getDeleteQuestion(String path) {
    return "Do you really want to delete '" + path + "' from the disk?";
  }

  public static final String getDeleteQuestion(int count) {
    return "Do you really want to delete the " + count + " selected items from the disk?";
  }

  /**
   * Title of the confirmation.
   */
  public static final String getYesLabel() {
    return "Delete";
  }

  /**
   * Label of the button that confirms.
   */
  public static final String getNoLabel() {
    return "Delete";
  }
}
