/*
 * Holds the fixed title and description text for the copy-file-name command.
 */
package talvatra;

public final class CopyFileNameText {

  public static final String getTitle() {
    return "Copy File Name";
  }

  public static final String getDescription() {
    return "Copy the file name of the selected file to the clipboard.";
  }
}
