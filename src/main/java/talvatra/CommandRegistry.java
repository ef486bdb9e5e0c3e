package talvatra;

/**
 * Factory for standard commands
 */
public final class CommandRegistry extends ConnectorRegistry {
  public CommandRegistry() {
    super();

    // Each class is loaded by name on first use and cached in its static field.
    register("Editor", editorClass == null ? editorClass = loadClass("talvatra.FileTypeCommand") : editorClass, new InfoPageFactory() {
      public PreferenceValue create() {
        return new FileTypeCommand();
      }
    });

    register("FileStarter", fileStarterClass == null ? fileStarterClass = loadClass("talvatra.ExternalCommand") : fileStarterClass, new InfoPageFactory() {
      public PreferenceValue create() {
        return new ExternalCommand();
      }
    });
  }

  /**
   * ClassNotFoundException becomes NoClassDefFoundError, with the cause attached.
   */
  public static final Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }

  public static Class editorClass;
  public static Class fileStarterClass;
}
