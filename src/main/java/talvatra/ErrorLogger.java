package talvatra;

/**
 * Receives the errors and warnings that Preconditions reports.
 */
public interface ErrorLogger {
  void logError(String message, Throwable e);

  void logWarning(String message, Throwable e);
}
