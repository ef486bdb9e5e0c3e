/*
 * Acts as both the log factory and the only Log, since every category gets this same object. Every
 * message becomes a line in one BugReport log file that starts with the application's version.
 * Trace output is dropped, and debug, info, warn and error all write alike. logError and
 * logWarning also show a dialog: an out-of-memory error gets heap-size instructions for the
 * platform, and anything else offers the log as a bug report.
 */
package talvatra;

import java.io.File;
import java.io.IOException;

public final class SvnLogger implements ErrorLogger, LoggerFactory, Log {

  private final BugReport logWriter;

  public SvnLogger(File logfile) throws IOException {
    // An IOException from creating the report leaves the constructor, so no logger is built.
    logWriter = BugReport.create(logfile);
    logWriter.logEntry("TalvaTra version = " + AppInfo.getInstance().getVersionString());
  }

  /**
   * The message and the throwable are written to the log first, so the bug report holds them. Only
   * the throwable decides what the user sees.
   */
  public final void logError(String message, Throwable e) {
    error(message, e);
    showFailureDialog(e);
  }

  /**
   * Follows the same dialog path as logError, so a warning with a non-memory throwable also offers
   * the bug report.
   */
  public final void logWarning(String message, Throwable e) {
    warn(message, e);
    showFailureDialog(e);
  }

  public final Log getLogger(String rootCategory) {
    return this;
  }

// Log //////////////////////////////////////////////

  public final boolean isTraceEnabled() {
    // Always false, matching the trace methods below, which write nothing.
    return false;
  }

  public final void trace(Object message) {
  }

  public final void trace(Object message, Throwable t) {
  }

  public final void debug(Object message) {
    logWriter.logLine(String.valueOf(message));
  }

  /**
   * The cause is written after the message line; entries carry no level mark, so debug and error
   * entries look the same.
   */
  public final void debug(Object message, Throwable cause) {
    logWriter.logLine(String.valueOf(message));
    logWriter.logException(cause);
  }

  public final void info(Object message) {
    logWriter.logLine(String.valueOf(message));
  }
  public final void info(Object message, Throwable cause) {
    logWriter.logLine(String.valueOf(message));
    logWriter.logException(cause);
  }
  public final void warn(Object message) {
    logWriter.logLine(String.valueOf(message));
  }
  public final void warn(Object message, Throwable cause) {
    logWriter.logLine(String.valueOf(message));
    logWriter.logException(cause);
  }
  public final void error(Object message) {
    logWriter.logLine(String.valueOf(message));
  }
  public final void error(Object message, Throwable cause) {
    logWriter.logLine(String.valueOf(message));
    logWriter.logException(cause);
  }

// Private //////////////////////////////////////////////

  private void showFailureDialog(Throwable e) {
    // OutOfMemoryError is matched by type and gets the heap instructions instead of the bug
    // report; the two texts differ only in where the -Xmx value is changed.
    if (e instanceof OutOfMemoryError) {
      if (PlatformInfo.isWindows()) {
        Dialogs.showQuestion("TalvaTra ran out of memory.\n\n" +
                "Please open <installation-directory>\\bin\\smartsvn.cfg in a text editor and change the line\n\n" +
                "vmoption=-Xmx48m\n\n" +
                "to a higher value (e.g. 96m) and restart TalvaTra.",
                getOutOfMemoryTitle(), null);
      } else {
        Dialogs.showQuestion("TalvaTra ran out of memory.\n\n" +
                "Please edit your launcher script and change\n" +
                "the value of the -Xmx option (e.g. to -Xmx96m).",
                getOutOfMemoryTitle(), null);
      }
    } else {
      logWriter.submit("Internal Error",
              "An internal error has been detected!\n\n" +
                      "TalvaTra has created the following log file, which contains more detailed information about the " +
                      "performed operations and the error. Please send the file as attachment to support@vendor.example " +
                      "with a brief description how to reproduce the problem.",
              "Thank you for helping us to improve TalvaTra!",
              "support@vendor.example", WindowContext.getDefault());
    }
  }

  private static String getOutOfMemoryTitle() {
    return "Out Of Memory";
  }

}
