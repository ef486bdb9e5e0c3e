package talvatra;

/**
 * Singleton that registers settings models under fixed names, each with a factory; sub-registries
 * are added before and after the named entries.
 */
public final class SettingsRegistry extends ConnectorRegistry
{
  /**
   * Created eagerly when the class loads, so the constructor runs exactly once.
   */
  private static final SettingsRegistry instance = new SettingsRegistry();
  /**
   * These fields cache the resolved classes; each is looked up by name only while still null.
   */
  public static Class preferencesClass;
  public static Class windowBoundsClass;
  public static Class boundsClass;
  public static Class allActionSettingsClass;
  public static Class checkoutSettingsClass;
  public static Class logSettingsClass;
  public static Class refreshSettingsClass;
  public static Class editFileSettingsClass;
  public static Class openFileSettingsClass;

  public static final SettingsRegistry getInstance()
  {
    return instance;
  }

  private SettingsRegistry()
  {
    addRegistry(SettingsTypes.instance);
    addRegistry(new HelpConfigurator());

    // Each factory returns a new model instance on every call.
    register("Preferences", preferencesClass == null ? (preferencesClass =
      loadClass("talvatra.AppSettings")) : preferencesClass, new InfoPageFactory()
    {
      public final PreferenceValue create()
      {
        return new AppSettings();
      }
    });
    register("WindowBounds", windowBoundsClass == null ? (windowBoundsClass =
      loadClass("talvatra.ViewStates")) : windowBoundsClass, new InfoPageFactory()
    {
      public final PreferenceValue create()
      {
        return new ViewStates();
      }
    });
    register("Bounds", boundsClass == null ? (boundsClass = loadClass("talvatra.WindowBounds")) : boundsClass,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new WindowBounds();
        }
      });
    register("AllActionSettings",
      allActionSettingsClass == null ? (allActionSettingsClass = loadClass("talvatra.ViewSettings")) : allActionSettingsClass,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new ViewSettings();
        }
      });
    register("CheckoutSettings",
      checkoutSettingsClass == null ? (checkoutSettingsClass = loadClass("talvatra.CheckoutSettings")) : checkoutSettingsClass,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new CheckoutSettings();
        }
      });
    register("LogSettings", logSettingsClass == null ? (logSettingsClass = loadClass("talvatra.LogOptions")) : logSettingsClass,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new LogOptions();
        }
      });
    register("RefreshSettings",
      refreshSettingsClass == null ? (refreshSettingsClass = loadClass("talvatra.FrameSettings")) : refreshSettingsClass,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new FrameSettings();
        }
      });
    register("EditFileSettings",
      editFileSettingsClass == null ? (editFileSettingsClass = loadClass("talvatra.EditorListOptions")) : editFileSettingsClass,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new EditorListOptions();
        }
      });
    register("OpenFileSettings",
      openFileSettingsClass == null ? (openFileSettingsClass = loadClass("talvatra.DirectoryCommandConfig")) : openFileSettingsClass,
      new InfoPageFactory()
    {
      public final PreferenceValue create()
      {
        return new DirectoryCommandConfig();
      }
    });
  
    // Remaining sub-registries are added after the named settings, keeping the registration order
    // of the calls.
    addRegistry(FileCompareSettingsProvider.getInstance());
    addRegistry(new DirectoryCommandRegistry());
    addRegistry(new CommandRegistry());
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
   * original as cause, so callers need no try block.
   */
  public static final Class loadClass(final String p_className)
  {
    try
    {
      return Class.forName(p_className);
    }
    catch (ClassNotFoundException cnfex)
    {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfex);
    }
  }
}
