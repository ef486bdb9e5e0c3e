package talvatra;

import java.awt.Window;

/**
 * Remembers which of the application's dialogs is the active one.
 */
public final class WindowActivationTracker {
  private static final WindowActivationTracker instance = new WindowActivationTracker();

  private Window active;

  public static final WindowActivationTracker getInstance() {
    return instance;
  }

  private WindowActivationTracker() {
  }

  public final synchronized void windowActivated(Window window) {
    this.active = window;
  }

  /**
   * Only the active window can give up being active.
   */
  public final synchronized void windowDeactivated(Window window) {
    if (this.active == window) {
      this.active = null;
    }
  }
}
