package talvatra;

public final class BuiltInCompareSettings
  implements DocumentModel
{
  private DiffViewSettings settings;

  /**
   * Created lazily, so this never returns null.
   */
  public final DiffViewSettings getSettings()
  {
    if (this.settings == null) {
      this.settings = new DiffViewSettings();
    }

    return this.settings;
  }

  public final void writeSettings(DataWriter writer)
    throws DataException
  {
    writer.putObject("builtInCompareSettings", getSettings(), SettingsOptions.settingsType);
  }

  public final void readSettings(PreferenceSource source)
    throws DataException
  {
    // The current settings are passed to getObject under the same key and type that writeSettings
    // uses.
    this.settings = ((DiffViewSettings)source.getObject("builtInCompareSettings", getSettings(), SettingsOptions.settingsType));
  }
}
