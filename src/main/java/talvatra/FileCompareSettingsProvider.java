/*
 * A single shared registry that links two stored keys to settings classes and factories:
 * "FileCompareSettings" gives a BuiltInCompareSettings, and "BuiltInCompareSettings" gives a
 * DiffViewSettings.
 */
package talvatra;

/**
 * Knows the stored settings of the built-in file compare.
 */
public final class FileCompareSettingsProvider extends ConnectorRegistry {
  private static final FileCompareSettingsProvider INSTANCE = new FileCompareSettingsProvider();

  public static FileCompareSettingsProvider getInstance() {
    return INSTANCE;
  }

  /**
   * Both registrations run once, when INSTANCE is created as the class loads.
   */
  private FileCompareSettingsProvider() {
    register("FileCompareSettings", BuiltInCompareSettings.class, new InfoPageFactory() {
      public PreferenceValue create() {
        return new BuiltInCompareSettings();
      }
    });
    register("BuiltInCompareSettings", DiffViewSettings.class, new InfoPageFactory() {
      public PreferenceValue create() {
        return new DiffViewSettings();
      }
    });
  }
}
