/*
 * Fixed texts for the action that selects committable files.
 */
package talvatra;

public final class CommitSelectionStrings {
  public static final String getTitle() {
    return "Select Committable Files";
  }
  
  public static final String getDescription() {
    return "Select all visible, committable files.";
  }
}
