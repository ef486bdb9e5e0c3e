package talvatra;

import java.awt.Frame;

/**
 * Ends the application: every open window may veto, then the window bounds and all settings
 * stores are saved.
 */
public final class ApplicationController {
  private static final ApplicationController INSTANCE = new ApplicationController();

  public static final ApplicationController getInstance() {
    return INSTANCE;
  }

  private ApplicationController() {
  }

  public final void exit() {
    if (close()) {
      System.exit(0);
    }
  }

  /**
   * Everything exit does but ending the process; false when a window vetoes.
   */
  final boolean close() {
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++) {
      if (frames[i] instanceof BaseFrame && frames[i].isDisplayable()) {
        try {
          ((BaseFrame) frames[i]).confirmClose();
        } catch (BaseFrame.CloseVetoException e) {
          return false;
        }
      }
    }
    for (int i = 0; i < frames.length; i++) {
      if (frames[i] instanceof BaseFrame && frames[i].isDisplayable()) {
        ((BaseFrame) frames[i]).saveBounds();
      }
    }

    AppSettings.save();
    ProjectSettings.save();
    // The stores that reference passwords mark them while saving, and the password store keeps
    // only marked entries, so it is saved last.
    PasswordStore.renumberEntries();
    ProfileRegistry.save();
    SslHostStore.save();
    SshConfig.save();
    ProxySettings.save();
    PasswordStore.save();
    return true;
  }
}
