/*
 * Groups six sub-settings, each created by its getter on first use. writeTo and readFrom store
 * them under fixed keys, which must match between the two methods, such as "fileCompareSettings"
 * and "refresh".
 */
package talvatra;

/**
 * Defines common GUI settings.
 */
public final class ViewSettings implements PreferenceValue {

  /**
   * Each field stays null until its getter or readFrom sets it.
   */
  private CheckoutSettings checkout;
  private BuiltInCompareSettings fileCompare;
  private LogOptions log;
  private FrameSettings refresh;
  private EditorListOptions editFile;
  private DirectoryCommandConfig openFile;

  /**
   * Both isExtendedMode and isEnabled return whether the program is licensed.
   */
  public final boolean isExtendedMode() {
    return License.getInstance().isLicensed();
  }

  public final boolean isEnabled() {
    return License.getInstance().isLicensed();
  }

  public final CheckoutSettings getCheckoutSettings() {
    if (checkout == null) {
      checkout = new CheckoutSettings();
    }
    return checkout;
  }

  public final BuiltInCompareSettings getFileCompareSettings() {
    if (fileCompare == null) {
      fileCompare = new BuiltInCompareSettings();
    }
    return fileCompare;
  }

  public final LogOptions getLogSettings() {
    if (log == null) {
      log = new LogOptions();
    }
    return log;
  }

  public final FrameSettings getRefreshSettings() {
    if (refresh == null) {
      refresh = new FrameSettings();
    }
    return refresh;
  }

  public final EditorListOptions getEditFileSettings() {
    if (editFile == null) {
      editFile = new EditorListOptions();
    }
    return editFile;
  }

  public final DirectoryCommandConfig getOpenFileSettings() {
    if (openFile == null) {
      openFile = new DirectoryCommandConfig();
    }
    return openFile;
  }

  public final void writeTo(final DataWriter prefs) throws StoreException {
    // The first three are written through getters, so they are never null. The last three are
    // written as raw fields and may be null.
    prefs.putObject("checkout", getCheckoutSettings(), SettingsOptions.DEFAULT);
    prefs.putObject("fileCompareSettings", getFileCompareSettings(), SettingsOptions.DEFAULT);
    prefs.putObject("log", getLogSettings(), SettingsOptions.DEFAULT);
    prefs.putObject("refresh", refresh, SettingsOptions.DEFAULT);
    prefs.putObject("editFile", editFile, SettingsOptions.DEFAULT);
    prefs.putObject("openFile", openFile, SettingsOptions.DEFAULT);
  }

  public final void readFrom(final PreferenceSource prefs) throws StoreException {
    // Checkout and file-compare are read with their current object as the default, created by the
    // getter if needed.
    this.checkout = (CheckoutSettings)prefs.getObject("checkout", getCheckoutSettings(),
                                                                   SettingsOptions.DEFAULT);
    this.fileCompare = (BuiltInCompareSettings)prefs.getObject("fileCompareSettings", getFileCompareSettings(),
                                                                   SettingsOptions.DEFAULT);

    // These four are read with a null default. If getObject returns null, the field is left null
    // and its getter creates a fresh object on the next call.
    this.log = (LogOptions)prefs.getObject("log", (PreferenceValue)null, SettingsOptions.DEFAULT);
    this.refresh = (FrameSettings)prefs.getObject("refresh", (PreferenceValue)null, SettingsOptions.DEFAULT);
    this.editFile = (EditorListOptions)prefs.getObject("editFile", (PreferenceValue)null, SettingsOptions.DEFAULT);
    this.openFile = (DirectoryCommandConfig)prefs.getObject("openFile", (PreferenceValue)null, SettingsOptions.DEFAULT);
  }
}
