package talvatra;

import java.awt.Frame;

/**
 * Finds the application's frames for dialogs that are given no owner.
 */
public final class RootWindows {
  private RootWindows() {
  }

  /**
   * The frame that has the focus, or null.
   */
  public static final Frame getActiveFrame() {
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++) {
      if (frames[i].isActive()) {
        return frames[i];
      }
    }
    return null;
  }

  /**
   * Any visible frame, or null when none is shown yet.
   */
  public static final Frame getDefaultFrame() {
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++) {
      if (frames[i].isShowing()) {
        return frames[i];
      }
    }
    return null;
  }
}
