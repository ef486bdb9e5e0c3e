/*
 * Serves as the single SVNKit debug log for the application. It forwards messages to the
 * application log and, once setOutput has supplied a stream, also writes timestamped lines and raw
 * traffic to that stream. install makes this instance SVNKit's default log. SVNKit's levelled
 * calls are split into info and error paths. Without a stream, raw data logging is skipped and
 * SVNKit's streams pass through unwrapped.
 */
package talvatra;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.util.SVNDebugLog;
import org.tmatesoft.svn.util.SVNDebugLogAdapter;
import org.tmatesoft.svn.util.SVNLogType;

import java.util.logging.Level;

public final class SvnKitDebugLogger extends SVNDebugLogAdapter {
  private static final SvnKitDebugLogger INSTANCE = new SvnKitDebugLogger();

  public static final SvnKitDebugLogger getInstance() {
    return INSTANCE;
  }

  public static final void install() {
    SVNDebugLog.setDefaultLog(INSTANCE);
  }

  /**
   * The LogLevel decides which logger method receives the message and exception.
   */
  public static final void logException(final SVNException e, final Log logger, final LogLevel level) {
    level.log(logger, e.getMessage(), e);
  }

  private final Log log = LogFactory.getLogger("talvatra.jsvn");

  /**
   * While null, writeLine and log(id, data) do nothing, and createLogStream returns the given
   * stream unwrapped.
   */
  public PrintStream printStream;

  /**
   * Marks the moment of the last setOutput call, from which elapsed times are counted.
   */
  private long startTime;

  private SvnKitDebugLogger() {
  }

  public final void logInfo(final String m) {
    writeLine("INFO: " + m, null);
    // Info messages go to the application log at trace level and errors at warn level.
    this.log.trace(m);
  }

  public final void logError(final String m) {
    writeLine("ERROR: " + m, null);
    this.log.warn(m);
  }

  public final void logInfo(final Throwable e) {
    writeLine("INFO: " + e.getMessage(), e);
    if (e instanceof SVNException) {
      logException((SVNException)e, this.log, LogLevel.INFO);
    } else {
      this.log.debug(e.getMessage(), e);
    }
  }

  public final void logError(final Throwable e) {
    writeLine("ERROR: " + e.getMessage(), e);
    if (e instanceof SVNException) {
      logException((SVNException)e, this.log, LogLevel.ERROR);
    } else {
      this.log.warn(e.getMessage(), e);
    }
  }

  public final void log(final String id, final byte[] data) {
    if (this.printStream == null) {
      return;
    }
    final String message;
    // The bytes are decoded with the platform default charset, and line breaks become spaces so
    // that each chunk stays on one output line.
    message = id + ": '" + new String(data).replace('\n', ' ').replace('\r', ' ') + "'";
    writeLine(message, null);
  }

  public final InputStream createLogStream(final SVNLogType type, final InputStream is) {
    if (this.printStream == null) {
      return is;
    }
    // The superclass wraps the stream so the traffic passing through it is logged.
    return super.createLogStream(type, is);
  }

  public final OutputStream createLogStream(final SVNLogType type, final OutputStream os) {
    if (this.printStream == null) {
      return os;
    }
    return super.createLogStream(type, os);
  }

  /**
   * SVNKit's levelled calls: SEVERE and WARNING are errors, the rest info.
   */
  public final void log(final SVNLogType type, final String m, final Level level) {
    // For example, INFO (800) is below WARNING (900) and goes to logInfo, while SEVERE (1000) goes
    // to logError.
    if (level.intValue() >= Level.WARNING.intValue()) {
      logError(m);
    } else {
      logInfo(m);
    }
  }

  public final void log(final SVNLogType type, final Throwable e, final Level level) {
    if (level.intValue() >= Level.WARNING.intValue()) {
      logError(e);
    } else {
      logInfo(e);
    }
  }

  public final void log(final SVNLogType type, final String id, final byte[] data) {
    log(id, data);
  }

  public final void setOutput(final OutputStream stream) {
    this.printStream = new PrintStream(stream);
    // Resetting the clock here makes timestamps count from the latest setOutput call.
    this.startTime = System.currentTimeMillis();
  }

  private void writeLine(final String message, final Throwable e) {
    if (this.printStream == null) {
      return;
    }
    final long elapsed;
    elapsed = System.currentTimeMillis() - this.startTime;
    final String timestamp;
    // Elapsed milliseconds since setOutput, formatted by TextUtils.padAt.
    timestamp = TextUtils.padAt(String.valueOf(elapsed), 7, 0, ' ');
    final String info;
    info = 
        timestamp
          + " ["
          + Thread.currentThread().getName()
          + ThreadInfo.getDescription(Thread.currentThread())
          + "] "
          + message;
    this.printStream.println(info);
    if (e != null) {
      e.printStackTrace(this.printStream);
    }
    // Flushing after each line makes the output appear at once, without waiting for the stream's
    // buffer.
    this.printStream.flush();
  }
}
