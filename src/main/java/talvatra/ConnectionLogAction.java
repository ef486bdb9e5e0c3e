package talvatra;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Switches on the logging of SVN connections to connection.log in the data directory, after the
 * user has confirmed. Once on, it stays on until the program exits.
 */
public final class ConnectionLogAction extends AppAction {
  private final WindowContext window;

  public ConnectionLogAction(WindowContext window) {
    Preconditions.checkNotNull(window);
    this.window = window;
    setName(ConnectionLoggingStrings.getLocalizedTitle());
    setDescription(ConnectionLoggingStrings.getDescription());
  }

  public final void perform() {
    SvnKitDebugLogger logger = SvnKitDebugLogger.getInstance();
    if (logger.printStream != null) {
      window.putTrimmed(ConnectionLoggingStrings.getAlreadyEnabledMessage(), ConnectionLoggingStrings.getTitle());
      return;
    }
    if (!window.matches(ConnectionLoggingStrings.getConfirmationMessage(), ConnectionLoggingStrings.getTitle(),
        ConnectionLoggingStrings.getEnableLabel(), false)) {
      return;
    }
    try {
      logger.setOutput(new FileOutputStream(TempDirectory.getDataFile("connection.log")));
    } catch (FileNotFoundException e) {
      window.putTrimmed(e.getMessage(), ConnectionLoggingStrings.getTitle());
    }
  }
}
