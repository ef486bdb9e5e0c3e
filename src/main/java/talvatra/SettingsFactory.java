package talvatra;

/**
 * Holds the settings that new projects start with.
 */
public final class SettingsFactory {
  private static final SettingsFactory INSTANCE = new SettingsFactory();

  private final UserSettings defaults = new UserSettings();

  public static final SettingsFactory getInstance() {
    return INSTANCE;
  }

  /**
   * The live defaults; changes apply to projects created later.
   */
  public final UserSettings getDefaults() {
    return defaults;
  }

  /**
   * A copy of the defaults for a new project.
   */
  public final UserSettings createUserSettings() {
    return (UserSettings) ObjectCloner.cloneObject(defaults, SettingsRegistry2.instance);
  }
}
