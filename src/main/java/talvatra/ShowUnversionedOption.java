/*
 * Option backed by FileListFilter.viewUnversionedFiles; it sets no icon or key stroke, and
 * setOptionValue ignores its table argument.
 */
package talvatra;

/**
 * Toggles whether the file table shows unversioned files.
 */
public final class ShowUnversionedOption extends ToggleOptionSpec {
  public ShowUnversionedOption() {
    setName(FileTableTexts.getUnversionedLabel());
    setDescription(FileTableTexts.getUnversionedTooltip());
  }

  public final void setOptionValue(final FileListFilter settings, final TreeTablePanel table, final boolean flagged) {
    // getOptionValue reads back exactly what this writes.
    settings.viewUnversionedFiles = flagged;
  }

  public final boolean getOptionValue(final FileListFilter settings) {
    return settings.viewUnversionedFiles;
  }
}
