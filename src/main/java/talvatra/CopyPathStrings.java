package talvatra;

/**
 * Name and description of the "Copy Path" action.
 */
public final class CopyPathStrings {

  public static final String getName() {
    return "Copy Path";
  }

  public static final String getDescription() {
    return "Copy the absolute path of the selected file or directory to the clipboard.";
  }
}
