/*
 * Picks the accelerator modifier once at class load: Ctrl by default, and Meta under Aqua unless
 * the accelerators.enforceCtrl system property is true.
 */
package talvatra;

import java.awt.event.InputEvent;

public final class Accelerators {

  public static int modifierMask;

  static {
    if (!PlatformInfo.isAquaLookAndFeel()) {
      modifierMask = InputEvent.CTRL_MASK;
    }
    else if (Boolean.getBoolean("accelerators.enforceCtrl")) {
      modifierMask = InputEvent.CTRL_MASK;
    }
    else {
      modifierMask = InputEvent.META_MASK;
    }
  }

}
