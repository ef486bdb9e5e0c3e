/*
 * Returns fixed English texts for the relocate action and its dialog.
 */
package talvatra;

/**
 * Texts of the "Relocate" action and its dialog.
 */
public final class RelocateStrings {

  /**
   * Of these texts, only this label goes through DialogStrings.appendEllipsis.
   */
  public static final String getTitle() {
    return DialogStrings.appendEllipsis("Relocate");
  }

  public static final String getDescription() {
    return "Change the repository URL of the working copy, e.g. after the server has moved.";
  }

  /**
   * The path is inserted as given, so "trunk" gives "Relocate trunk".
   */
  public static final String getDialogTitle(String path) {
    return "Relocate " + path;
  }

  public static final String getFromLabel() {
    return "From URL:";
  }

  public static final String getToLabel() {
    return "To URL:";
  }

  public static final String getInvalidUrlMessage() {
    return "Please enter a valid URL.";
  }
}
