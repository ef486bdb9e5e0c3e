package talvatra;

/**
 * Receives the messages a scheduled job logs for an entry store.
 */
public abstract class LogListener {
  public abstract void logError(EntryStore store, String text, Throwable e);

  public abstract void logWarning(EntryStore store, String text);

  public abstract void logInfo(EntryStore store, String text);

  public abstract void logDebug(EntryStore store, String text);
}
