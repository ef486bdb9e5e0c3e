/*
 * Fixed English strings for the dialog that changes the executable property of selected files; the
 * title is the dialog name with an ellipsis added by DialogStrings.
 */
package talvatra;

public final class ExecutableTexts {

  public static final String getTitle() {
    return DialogStrings.appendEllipsis(getDialogName());
  }


  public static final String getDescription() {
    return "Change the Executable-property of the selected files.";
  }


  public static final String getDialogName() {
    return "Change Executable Property";
  }


  public static final String getExecutableLabel() {
    return "Executable";
  }


  public static final String getNonExecutableLabel() {
    return "Non-Executable";
  }
}
