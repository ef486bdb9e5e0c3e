package talvatra;

/**
 * Eagerly created singleton that fills the settings registry in its constructor. Two registries
 * are added first, then nine named factories, then three more registries. Each register call pairs
 * a string key with a class and a factory that returns a fresh default instance. The key need not
 * match the class name: "WindowBounds" maps to ViewStates and "Bounds" maps to WindowBounds.
 * Registration happens in the order written here.
 */
public final class SettingsRegistry extends ConnectorRegistry
{
  private static final SettingsRegistry instance = new SettingsRegistry();

  public static final SettingsRegistry getInstance()
  {
    return instance;
  }

  private SettingsRegistry()
  {
    addRegistry(SettingsTypes.instance);
    addRegistry(new HelpConfigurator());

    // Each factory creates a new instance per call, so callers never share a settings object
    // through the factory.
    register("Preferences", AppSettings.class, new InfoPageFactory()
    {
      public final PreferenceValue create()
      {
        return new AppSettings();
      }
    });
    register("WindowBounds", ViewStates.class, new InfoPageFactory()
    {
      public final PreferenceValue create()
      {
        return new ViewStates();
      }
    });
    register("Bounds", WindowBounds.class,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new WindowBounds();
        }
      });
    register("AllActionSettings",
      ViewSettings.class,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new ViewSettings();
        }
      });
    register("CheckoutSettings",
      CheckoutSettings.class,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new CheckoutSettings();
        }
      });
    register("LogSettings", LogOptions.class,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new LogOptions();
        }
      });
    register("RefreshSettings",
      FrameSettings.class,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new FrameSettings();
        }
      });
    register("EditFileSettings",
      EditorListOptions.class,
      new InfoPageFactory()
      {
        public final PreferenceValue create()
        {
          return new EditorListOptions();
        }
      });
    register("OpenFileSettings",
      DirectoryCommandConfig.class,
      new InfoPageFactory()
    {
      public final PreferenceValue create()
      {
        return new DirectoryCommandConfig();
      }
    });
  
    // These three registries are added after the named factories, in the order shown.
    addRegistry(FileCompareSettingsProvider.getInstance());
    addRegistry(new DirectoryCommandRegistry());
    addRegistry(new CommandRegistry());
  }
}
