package talvatra;

public final class BuiltInCompareSettings
  implements PreferenceValue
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

  public final void writeTo(DataWriter writer)
    throws StoreException
  {
    writer.putObject("builtInCompareSettings", getSettings(), SettingsOptions.settingsType);
  }

  public final void readFrom(PreferenceSource source)
    throws StoreException
  {
    // The current settings are passed to getObject under the same key and type that writeTo
    // uses.
    this.settings = ((DiffViewSettings)source.getObject("builtInCompareSettings", getSettings(), SettingsOptions.settingsType));
  }
}
