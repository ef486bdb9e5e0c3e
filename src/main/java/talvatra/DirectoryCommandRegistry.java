package talvatra;

/**
 * Factory for the directory command
 */
public final class DirectoryCommandRegistry extends ConnectorRegistry {
  public DirectoryCommandRegistry() {
    super();

    // The class is looked up by name once and cached in the static field.
    register("DirectoryCommand", directoryCommandClass == null ? directoryCommandClass = loadClass("talvatra.DirectoryOpener") : directoryCommandClass, new InfoPageFactory() {
      public PreferenceValue create() {
        return new DirectoryOpener();
      }
    });
  }

  public static final Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      // A missing class becomes NoClassDefFoundError, with the original cause kept.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }

  public static Class directoryCommandClass;
}
