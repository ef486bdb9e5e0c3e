package talvatra;

import org.apache.log4j.Category;
import org.apache.log4j.Priority;

/**
 * Adapts a log4j Category to the Log interface, writing each level one step higher: trace at
 * DEBUG, debug at INFO, info at WARN, warn at ERROR and error at FATAL. isTraceEnabled tests
 * DEBUG, the level that trace writes at.
 */
public final class Log4jLogger implements Log {
  private final Category logger;

  public Log4jLogger(Category logger) {
    // Checked once here, because none of the methods below test the category for null.
    Preconditions.checkNotNull(logger);
    this.logger = logger;
  }

  public boolean isTraceEnabled() {
    return this.logger.isEnabledFor(Priority.DEBUG);
  }

  public void trace(Object message) {
    this.logger.log(Priority.DEBUG, message);
  }

  public void trace(Object message, Throwable t) {
    this.logger.log(Priority.DEBUG, message, t);
  }

  public void debug(Object message) {
    this.logger.log(Priority.INFO, message);
  }

  public void debug(Object message, Throwable t) {
    this.logger.log(Priority.INFO, message, t);
  }

  public void info(Object message) {
    this.logger.log(Priority.WARN, message);
  }

  public void info(Object message, Throwable t) {
    this.logger.log(Priority.WARN, message, t);
  }

  public void warn(Object message) {
    this.logger.log(Priority.ERROR, message);
  }

  public void warn(Object message, Throwable t) {
    this.logger.log(Priority.ERROR, message, t);
  }

  public void error(Object message) {
    this.logger.log(Priority.FATAL, message);
  }

  public void error(Object message, Throwable t) {
    this.logger.log(Priority.FATAL, message, t);
  }
}
