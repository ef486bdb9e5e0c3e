/*
 * Fixed display name and description text for the close-project action.
 */
package talvatra;

public final class CloseProjectStrings {
  public static final String getName() {
    return "Close";
  }

  public static final String getDescription() {
    return "Close the currently opened project.";
  }
}
