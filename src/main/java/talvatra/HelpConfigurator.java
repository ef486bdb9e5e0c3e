package talvatra;

public final class HelpConfigurator extends ConnectorRegistry {

  public static Class configClass;

  public HelpConfigurator() {
    // Looks the class up by name once and caches it in the static field; later constructions reuse
    // the cached class.
    register("HelpConfiguration", configClass == null ? (configClass = loadClass("talvatra.HelpConfiguration")) : configClass,
        new InfoPageFactory() {
          public final PreferenceValue create() throws AppException {
            return new HelpConfiguration();
          }
        });
  }

  public static final Class loadClass(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      // A missing class surfaces as NoClassDefFoundError, with the lookup failure as its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
