/*
 * Fixed English name and description for the action that opens the selected file in the editor.
 */
package talvatra;

public final class EditFileStrings {

  public static String getDescription() {
    return "Open the file editor for the selected file.";
  }

  public static String getActionName() {
    return "Edit File";
  }

}
