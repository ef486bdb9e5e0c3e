/*
 * Option backed by FileListFilter.viewRecursive; setting it also sets the table's showTableRoot to
 * the same value, so the two stay in step.
 */
package talvatra;

/**
 * Toggles whether the file table also shows the files of subdirectories.
 */
public final class ShowSubdirectoriesOption extends ToggleOptionSpec {
  public ShowSubdirectoriesOption() {
    setName(FileTableTexts.getSubdirectoriesLabel());
    setDescription(FileTableTexts.getSubdirectoriesTooltip());
    setIcon(WindowIcons.getSmallViewRecursiveIcon());
  }

  /**
   * The table argument is dereferenced here, so a null table throws NullPointerException.
   */
  public final void setOptionValue(final FileListFilter settings, final TreeTablePanel table, final boolean flagged) {
    settings.viewRecursive = flagged;
    table.showTableRoot = flagged;
  }

  public final boolean getOptionValue(final FileListFilter settings) {
    return settings.viewRecursive;
  }
}
