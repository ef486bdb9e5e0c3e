/*
 * Menu action that brings a given frame forward and is named after the frame's title at
 * construction time. It clears only the iconified bit of the extended state, so any maximized bits
 * survive, and then requests focus.
 */
package talvatra;

import java.awt.Frame;

public final class ActivateWindowAction extends AppAction {

  private final BaseFrame window;

  private ActivateWindowAction(BaseFrame window) {
    Preconditions.checkNotNull(window);
    this.window = window;

    setName(window.getTitle());
  }

  public void perform() {
    int state = window.getExtendedState();
    if ((state&Frame.ICONIFIED) != 0) {
      state &= ~Frame.ICONIFIED;
      window.setExtendedState(state);
    }
    window.requestFocus();
  }

  public ActivateWindowAction(BaseFrame window, WindowMenuAccess access) {
    this(window);
  }

}
