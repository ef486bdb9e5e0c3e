package talvatra;

/**
 * Writes errors and warnings with their stack traces to System.err.
 */
public final class StderrLogger implements ErrorLogger {
  public final void logError(String message, Throwable e) {
    System.err.println(message);
    e.printStackTrace();
  }

  public final void logWarning(String message, Throwable e) {
    System.err.println(message);
    e.printStackTrace();
  }
}
