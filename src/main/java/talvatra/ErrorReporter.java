/*
 * Reports failures in one place: every method logs the exception, and most also show a wrapped
 * message, through the given WindowContext or a question dialog. Plain I/O and general errors are
 * wrapped with narrower line widths than SVN errors. Corrupt settings files are renamed before the
 * user is told, and missing files are only logged at info level.
 */
package talvatra;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.tmatesoft.svn.core.SVNException;

public final class ErrorReporter {

  /**
   * An internal error: only logged.
   */
  public static void report(final Throwable t) {
    Preconditions.logException(t);
  }

  public static void reportIOError(final IOException ioex, final WindowContext handler, final Log log) {
    log.warn(ioex.getMessage(), ioex);

    // The user sees a fixed intro followed by the exception message, wrapped with the settings 40,
    // 50, 60.
    final String message =
      new LineBreaker(40, 50, 60).wrap(
        "An I/O-error occured.\n\n" +
          "Details:\n" +
          ioex.getMessage()
      );

    handler.putTrimmed(message, "Processing Command");
  }

  public static void reportCorruptFile(final Exception x, final File file, final Log log) {
    final String path = file.getAbsolutePath();
    // The unreadable file is renamed first, e.g. settings.xml becomes settings.xml.corrupt, before
    // the warning is logged and the dialog is shown.
    new File(path).renameTo(new File(path + ".corrupt"));

    log.warn("Error reading file " + path, x);

    Dialogs.showQuestion(
      "An error occured reading the settings file\n" +
        path + "\n" +
        "You can continue, but the settings are lost.",
      "Read Settings",
      null);
  }

  public static void reportSvnError(final SVNException error, final WindowContext handler, final Log log) {
    // SVN errors are logged at ERROR level through the SVNKit logger instead of the plain warn
    // used elsewhere.
    SvnKitDebugLogger.logException(error, log, LogLevel.ERROR);

    // The formatted SVN message is wrapped with the wider settings 60, 70, 80.
    final String message = new LineBreaker(60, 70, 80).wrap(SvnErrorFormatter.getErrorMessage(error));
    handler.putTrimmed(message, "Processing Command");
  }

  public static void reportError(final Exception x, final WindowContext handler, final Log log) {
    log.warn(x.getMessage(), x);

    final String message =
      new LineBreaker(40, 50, 60).wrap(
        "An error occured.\n\n" +
          "Details:\n" +
          x.getMessage()
      );

    handler.putTrimmed(message, "Processing Command");
  }

  public static void reportMissingFile(final FileNotFoundException x, final File file, final Log log) {
    // String.valueOf keeps a null file from throwing here; a missing file only produces an info
    // line and no dialog.
    final String path = String.valueOf(file);
    log.info("File '" + path + "' not found. It will be created automatically. Details: " + x.getMessage());
  }

}
