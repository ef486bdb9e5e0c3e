package talvatra;

/** Hands out one shared logger for every logger name. */
public final class StoreProvider implements LoggerFactory {
  private final Log store = new ConsoleLogger();

  /**
   * The name is ignored: every caller receives the same ConsoleLogger instance.
   */
  public final Log getLogger(String loggerName) {
    return store;
  }
}
