/*
 * Persisted window bounds for each kind of application window, one WindowBounds per window. Each
 * getter creates an empty WindowBounds on first use, so callers always get an object they can
 * update in place, and the next writeTo saves it. writeTo stores every field under a fixed key,
 * and readFrom reads the fields back by the same keys with a null default. A key missing from the
 * stored settings leaves its field null until the getter is next called.
 */
package talvatra;

public final class ViewStates implements PreferenceValue {

  /**
   * Each field stays null until its getter runs or readFrom loads it; writeTo passes null fields
   * to the writer as they are, so a window that was never opened gets no bounds object created for
   * it.
   */
  private WindowBounds main;
  private WindowBounds fileCompare;
  private WindowBounds logRevision;
  private WindowBounds logList;
  private WindowBounds repositoryBrowser;
  private WindowBounds changeReport;
  private WindowBounds annotate;
  private WindowBounds help;

  public WindowBounds getMain() {
    if (main == null) {
      main = new WindowBounds();
    }
    return main;
  }

  public WindowBounds getFileCompare() {
    if (fileCompare == null) {
      fileCompare = new WindowBounds();
    }
    return fileCompare;
  }

  public WindowBounds getLogRevision() {
    if (logRevision == null) {
      logRevision = new WindowBounds();
    }
    return logRevision;
  }

  public WindowBounds getLogList() {
    if (logList == null) {
      logList = new WindowBounds();
    }
    return logList;
  }

  public WindowBounds getRepositoryBrowser() {
    if (repositoryBrowser == null) {
      repositoryBrowser = new WindowBounds();
    }
    return repositoryBrowser;
  }

  public WindowBounds getChangeReport() {
    if (changeReport == null) {
      changeReport = new WindowBounds();
    }
    return changeReport;
  }

  public WindowBounds getAnnotate() {
    if (annotate == null) {
      annotate = new WindowBounds();
    }
    return annotate;
  }

  /**
   * The built-in file editor's bounds, kept under the "help" key.
   */
  public WindowBounds getEditorBounds() {
    if (help == null) {
      help = new WindowBounds();
    }
    return help;
  }

  public void writeTo(DataWriter writer) throws AppException {
    // These key strings must match the ones in readFrom; renaming a key on one side loses the
    // stored bounds on the next read.
    writer.putObject("main", main, SettingsOptions.PERSISTENT);
    writer.putObject("fileCompare", fileCompare, SettingsOptions.PERSISTENT);
    writer.putObject("logRevision", logRevision, SettingsOptions.PERSISTENT);
    writer.putObject("logList", logList, SettingsOptions.PERSISTENT);
    writer.putObject("repositoryBrowser", repositoryBrowser, SettingsOptions.PERSISTENT);
    writer.putObject("changeReport", changeReport, SettingsOptions.PERSISTENT);
    writer.putObject("annotate", annotate, SettingsOptions.PERSISTENT);
    writer.putObject("help", help, SettingsOptions.PERSISTENT);
  }

  public void readFrom(PreferenceSource reader) throws AppException {
    // The read order differs from writeTo, which is harmless because every value is looked up by
    // its key.
    this.main = (WindowBounds)reader.getObject("main", (PreferenceValue)null, SettingsOptions.PERSISTENT);
    this.fileCompare = (WindowBounds)reader.getObject("fileCompare", (PreferenceValue)null, SettingsOptions.PERSISTENT);
    this.logList = (WindowBounds)reader.getObject("logList", (PreferenceValue)null, SettingsOptions.PERSISTENT);
    this.logRevision = (WindowBounds)reader.getObject("logRevision", (PreferenceValue)null, SettingsOptions.PERSISTENT);
    this.repositoryBrowser =
      (WindowBounds)reader.getObject("repositoryBrowser", (PreferenceValue)null, SettingsOptions.PERSISTENT);
    this.changeReport = (WindowBounds)reader.getObject("changeReport", (PreferenceValue)null, SettingsOptions.PERSISTENT);
    this.annotate = (WindowBounds)reader.getObject("annotate", (PreferenceValue)null, SettingsOptions.PERSISTENT);
    this.help = (WindowBounds)reader.getObject("help", (PreferenceValue)null, SettingsOptions.PERSISTENT);
  }

}
