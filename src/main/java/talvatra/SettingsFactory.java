package talvatra;

/**
 * Holds the settings that new projects start with.
 */
public final class SettingsFactory {
  private static final SettingsFactory INSTANCE = new SettingsFactory();

  public static final SettingsFactory getInstance() {
    return INSTANCE;
  }

  /**
   * The live defaults, kept with the application settings; changes apply to projects created
   * later.
   */
  public final UserSettings getDefaults() {
    return AppSettings.getInstance().getProjectDefaults();
  }

  /**
   * A copy of the defaults for a new project.
   */
  public final UserSettings createUserSettings() {
    return (UserSettings) ObjectCloner.cloneObject(getDefaults(), SettingsTypes.instance);
  }
}
