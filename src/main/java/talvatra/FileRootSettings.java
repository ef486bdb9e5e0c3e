/*
 * Persists the settings of one file root: the root File, a path string, a file filter and user
 * settings, the last three created lazily on first access. writeTo and readFrom store them under
 * fixed keys; createEmpty gives a blank instance for readFrom to fill.
 */
package talvatra;

import java.io.File;

/**
 * Stored config of a file root.
 */
public final class FileRootSettings implements PreferenceValue {
  public static final FileRootSettings create(File root) {
    return new FileRootSettings(root);
  }

  public static final PreferenceValue createEmpty() {
    return new FileRootSettings();
  }

  private FileRootSettings() {
  }

  private FileRootSettings(File root) {
    this.root = root;
  }

  /**
   * Caches the absolute path in name on the first call; a name already set, for example by
   * readFrom, is returned as it is. With both root and name null this throws NullPointerException.
   */
  public final String getRootPath() {
    if (name == null) {
      name = root.getAbsolutePath();
    }

    return name;
  }

  public final FileListFilter getFileFilter() {
    if (fileFilter == null) {
      fileFilter = new FileListFilter();
    }

    return fileFilter;
  }

  public final UserSettings getSettings() {
    if (settings == null) {
      settings = SettingsFactory.getInstance().createUserSettings();
    }

    return settings;
  }

  /**
   * Writes the fields directly, so a filter or settings object that was never requested is passed
   * as null.
   */
  public final void writeTo(final DataWriter dataSource) throws AppException {
    FilePreferences.writeFile(dataSource, "root", root);

    dataSource.putString("name", name);
    dataSource.putObject("fileFilter", fileFilter, SettingsOptions.STANDARD);
    dataSource.putObject("settings", settings, SettingsOptions.STANDARD);
  }

  public final void readFrom(final PreferenceSource dataSource) throws AppException {
    root = FilePreferences.readFile(dataSource, "root", root);

    name = dataSource.getString("name", name);
    fileFilter = (FileListFilter)dataSource.getObject("fileFilter", fileFilter, SettingsOptions.STANDARD);
    // Falls back to the "uiSettings" key when "settings" yields null.
    settings = (UserSettings)dataSource.getObject("settings", (PreferenceValue)null, SettingsOptions.STANDARD);
    if (settings == null) {
      settings = (UserSettings)dataSource.getObject("uiSettings", (PreferenceValue)null, SettingsOptions.STANDARD);
    }
  }

  public File root;
  public String name;
  private FileListFilter fileFilter;
  private UserSettings settings;
}
