package talvatra;

public final class ObjectRegistry extends ConnectorRegistry {
  public static final ObjectRegistry instance = new ObjectRegistry();

  private ObjectRegistry() {
    // SettingsTypes is registered before the named types.
    addRegistry(SettingsTypes.instance);

    // Each type class is loaded by name on first use and cached in its static field. The factory
    // creates a new instance on every call.
    register("Projects", projectsType == null ? (projectsType = loadClass("talvatra.ProjectSettings")) : projectsType, new InfoPageFactory() {
      public PreferenceValue create() {
        return new ProjectSettings();
      }
    });

    Class projectType = ObjectRegistry.projectType == null ? (ObjectRegistry.projectType = loadClass("talvatra.FileRootSettings")) : ObjectRegistry.projectType;

    register("Project", projectType, new InfoPageFactory() {
      public PreferenceValue create() {
        return FileRootSettings.createEmpty();
      }
    });

    Class fileFilterType = ObjectRegistry.fileFilterType == null ? (ObjectRegistry.fileFilterType = loadClass("talvatra.FileListFilter")) : ObjectRegistry.fileFilterType;
    register("FileFilter", fileFilterType, new InfoPageFactory() {
      public PreferenceValue create() {
        return new FileListFilter();
      }
    });
  }

  public static Class projectsType;

  public static Class projectType;

  public static Class fileFilterType;

  /**
   * Turns a missing class into an unchecked NoClassDefFoundError that keeps the original exception
   * as its cause.
   */
  public static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }
}
