package talvatra;

public final class ObjectRegistry extends ConnectorRegistry {
  public static final ObjectRegistry instance = new ObjectRegistry();

  private ObjectRegistry() {
    // SettingsTypes is registered before the named types.
    addRegistry(SettingsTypes.instance);

    // The factory creates a new instance on every call.
    register("Projects", ProjectSettings.class, new InfoPageFactory() {
      public PreferenceValue create() {
        return new ProjectSettings();
      }
    });

    register("Project", FileRootSettings.class, new InfoPageFactory() {
      public PreferenceValue create() {
        return FileRootSettings.createEmpty();
      }
    });

    register("FileFilter", FileListFilter.class, new InfoPageFactory() {
      public PreferenceValue create() {
        return new FileListFilter();
      }
    });
  }
}
