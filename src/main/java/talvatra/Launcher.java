package talvatra;

import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Starts the application: logging, SVNKit, look and feel, licence, the stored settings and then
 * the main window.
 */
public final class Launcher {

  /**
   * No command-line arguments are known; they are accepted and ignored.
   */
  public Launcher(String[] args) {
  }

  public final void launch() throws Exception {
    // The data directory holds the log, so logging comes first; classes with a static logger
    // take it from LogFactory when they load.
    installLogging();
    SvnKitDebugLogger.install();
    RepositoryFactory.DEFAULT.setup();

    // The look and feel must exist before any text field, action or dialog is created.
    if (!PlatformInfo.isMacOs()) {
      UIManager.setLookAndFeel(new GentleMetalLookAndFeel(PlatformInfo.isWindowsXp() ? (CustomMetalTheme) new WindowsXpTheme() : new WindowsFont()));
    }
    EdtUtils.runAndWait(new Runnable() {
      public final void run() {
        SplashWindow.showSplash();
      }
    });

    License.load(new PairListener() {
      public final void pairChanged(String message, String title) {
        Dialogs.showMessage(message, title, null);
      }
    });

    // Passwords first: the other stores resolve their password references through it.
    PasswordStore.load();
    ProfileRegistry.load(PasswordStore.getInstance());
    SslHostStore.init(PasswordStore.getInstance());
    SshConfig.init(PasswordStore.getInstance());
    ProxySettings.load(ProfileRegistry.getInstance());
    AppSettings.load();
    ProjectSettings.loadInstance();

    EdtUtils.runAndWait(new Runnable() {
      public final void run() {
        openMainWindow();
        SplashWindow.hideSplash();
      }
    });
  }

  private static void installLogging() throws IOException {
    SvnLogger logger = new SvnLogger(TempDirectory.getDataDirectory());
    LogFactory.setFactory(logger);
    Preconditions.setHandler(logger);
  }

  /**
   * Shows the main window without a project, then the welcome dialog, which offers to check out,
   * create a project from a directory, create a module or open a known project.
   */
  private static void openMainWindow() {
    FrameHost host = FrameHost.create();
    final MainFrame frame = new MainFrame(host);
    host.setContent(frame);
    frame.open(null);
    frame.setVisible(true);
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        showWelcome(frame);
      }
    });
  }

  private static void showWelcome(MainFrame frame) {
    WelcomeDialog welcome = new WelcomeDialog();
    if (!frame.windowContext.contains(welcome)) {
      return;
    }
    if (welcome.isFirstOptionSelected()) {
      new ToggleHandler(frame.actionHandler).processItem(frame);
    } else if (welcome.isSecondOptionSelected()) {
      WorkingCopyProjectAction.create().processItem(frame);
    } else if (welcome.isThirdOptionSelected()) {
      new SyncCommand().processItem(frame);
    } else if (welcome.getSelectedItem() != null) {
      OpenProjectAction.showDialog(welcome.getSelectedItem(), frame, Boolean.FALSE);
    }
  }
}
