package talvatra;

/**
 * Descriptions for the file table.
 */
public final class FileTableTexts {
  /**
   * Gets the text for the subdirectories option.
   */
  public static final String getSubdirectoriesLabel() {
    return "Files From Subdirectories";
  }

  /**
   * Gets the tooltip for the subdirectories option.
   */
  public static final String getSubdirectoriesTooltip() {
    return "When selected, files from subdirectories will be shown, otherwise only those from the current directory.";
  }

  /**
   * Gets the text for the ignored files option.
   */
  public static final String getIgnoredLabel() {
    return "Ignored Files";
  }

  /**
   * Gets the tooltip for the ignored files option.
   */
  public static final String getIgnoredTooltip() {
    return "When selected, ignored files will be shown.";
  }

  /**
   * Gets the text for the unversioned files option.
   */
  public static final String getUnversionedLabel() {
    return "Unversioned Files";
  }

  /**
   * Gets the tooltip for the unversioned files option.
   */
  public static final String getUnversionedTooltip() {
    return "When selected, unversioned files will be shown.";
  }

  /**
   * Gets the text for the unchanged files option.
   */
  public static final String getUnchangedLabel() {
    return "Unchanged Files";
  }

  /**
   * Gets the tooltip for the unchanged files option.
   */
  public static final String getUnchangedTooltip() {
    return "When selected, unchanged files will be shown.";
  }

  /**
   * Gets the title for the select table columns dialog.
   */
  public static final String getTableColumnsTitle() {
    return DialogStrings.appendEllipsis("Table Columns");
  }

  /**
   * Gets the description for the select table columns dialog.
   */
  public static final String getTableColumnsDescription() {
    return "Select the visible columns for the file table and their order.";
  }

  /**
   * Gets the scan warning text.
   */
  public static final String getScanWarning() {
    // The '\n' breaks the warning into two lines. Column names come from ColumnTitles so they
    // match the table headers.
    return "Please note that columns '" + ColumnTitles.getTypeTitle() + "', '" + ColumnTitles.getEolTitle()
        + "', '" + ColumnTitles.getKeywordsTitle() + "', '" + ColumnTitles.getNeedsLockTitle() + "' and '"
        + ColumnTitles.getExecutableTitle() + "' require additional SVN operations"
        + "\nand therefore slow down scanning.";
  }
}
