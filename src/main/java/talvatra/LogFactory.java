package talvatra;

/**
 * Hands out Logs by name from the installed LoggerFactory. Until one is set, every name gets the
 * console log of StoreProvider. Set the factory before any class keeps a Log in a static field.
 */
public final class LogFactory {
  private static LoggerFactory factory = new StoreProvider();

  private LogFactory() {
  }

  public static void setFactory(LoggerFactory factory) {
    LogFactory.factory = factory;
  }

  public static Log getLogger(String name) {
    return factory.getLogger(name);
  }

  public static Log getLog(String name) {
    return getLogger(name);
  }
}
