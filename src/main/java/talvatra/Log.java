package talvatra;

/**
 * Logging interface.
 */
public interface Log {
  /**
   * Lets callers skip building costly trace messages when trace output is off. Every level takes
   * an Object message with an optional Throwable; from lowest to highest the levels are trace,
   * debug, info, warn, error.
   */
  boolean isTraceEnabled();

  /**
   * Log a message at the trace level.
   *
   * @param message the message string to log.
   */
  void trace(Object message);

  /**
   * Log an error at the trace level.
   * @param t         the error to log.
   * @param message  the message string to log.
   */
  void trace(Object message, Throwable t);

  /**
   * Log a message at the debug level.
   * @param message  the message string to log.
   */
  void debug(Object message);

  /**
   * Log an error at the debug level.
   * @param t         the error to log.
   * @param message  the message string to log.
   */
  void debug(Object message, Throwable t);

  /**
   * Log a message at the info level.
   * @param message  the message string to log.
   */
  void info(Object message);

  /**
   * Log an error at the info level.
   * @param t         the error to log.
   * @param message  the message string to log.
   */
  void info(Object message, Throwable t);

  /**
   * Log a message at the warn level.
   * @param message  the message string to log.
   */
  void warn(Object message);

  /**
   * Log an error at the warn level.
   * @param t         the error to log.
   * @param message  the message string to log.
   */
  void warn(Object message, Throwable t);

  /**
   * Log a message at the error level.
   * @param message  the message string to log.
   */
  void error(Object message);

  /**
   * Log an error at the error level.
   * @param t         the error to log.
   * @param message  the message string to log.
   */
  void error(Object message, Throwable t);
}
