/*
 * Holds the visibility switches for a working-copy file list and saves them as four boolean
 * preference keys. Unchanged files, unversioned files and recursion default to shown, and ignored
 * files default to hidden.
 */
package talvatra;

public final class FileListFilter implements PreferenceValue {

  /**
   * Stored and restored with the others, but isFileVisible does not consult it.
   */
  public boolean viewRecursive = true;
  public boolean viewUnversionedFiles = true;
  public boolean viewUnchangedFiles = true;
  public boolean viewIgnoredFiles;


  public boolean isFileVisible(StatusEntry node) {
    // Assumes node is a WorkingCopyNode; any other StatusEntry type throws ClassCastException.
    final FileStatus status = ((WorkingCopyNode) node).updateInfo;
    if (status == FileStatus.UNCHANGED) {
      return this.viewUnchangedFiles;
    }

    if (status == FileStatus.IGNORED) {
      return this.viewIgnoredFiles;
    }

    if (status == FileStatus.UNVERSIONED) {
      return this.viewUnversionedFiles;
    }

    // Any status other than these three is visible regardless of the switches.
    return true;
  }


  /**
   * Keys must stay identical to those in readFrom.
   */
  public void writeTo(DataWriter writer) throws AppException {
    writer.putBooleanValue("viewRecursive", this.viewRecursive);
    writer.putBooleanValue("viewIgnoredFiles", this.viewIgnoredFiles);
    writer.putBooleanValue("viewUnversionedFiles", this.viewUnversionedFiles);
    writer.putBooleanValue("viewUnchangedFiles", this.viewUnchangedFiles);
  }

  public void readFrom(PreferenceSource reader) throws AppException {
    // Each read passes the field's current value as the default, so a settings file without a key
    // leaves that field unchanged.
    this.viewRecursive = reader.getBoolean("viewRecursive", this.viewRecursive);
    this.viewIgnoredFiles = reader.getBoolean("viewIgnoredFiles", this.viewIgnoredFiles);
    this.viewUnversionedFiles = reader.getBoolean("viewUnversionedFiles", this.viewUnversionedFiles);
    this.viewUnchangedFiles = reader.getBoolean("viewUnchangedFiles", this.viewUnchangedFiles);
  }

}
