/*
 * Action with F3 and Shift+F3 companion items that runs a TextSearcher over the editor viewports
 * of the application model. perform refreshes a FindDialog and continues only if the settings
 * context contains it: it enables both companion items, repaints every viewport, and on a later
 * event-thread turn creates a searcher from the dialog and runs the first step. The action is
 * enabled only while the model has a focused field, and run2 rechecks this. cycleWindows guards
 * against reentry and stores a default setting value when a search step reports no change.
 */
package talvatra;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.SwingUtilities;

public final class WindowCycleAction extends AppAction implements FocusGroupListener {

  private final FindDialog windowList = new FindDialog();

  private final ViewProvider appContext;
  public final AppAction forwardItem;
  public final AppAction backwardItem;
  private final WindowContext settings;

  private TextSearcher cycle;
  private boolean inCycle;

  public WindowCycleAction(ViewProvider appContext, WindowContext settings) {
    super(DialogStrings.appendEllipsis(DiffStrings.getCycleTitle()));
    Preconditions.checkNotNull(appContext);
    Preconditions.checkNotNull(settings);
    this.appContext = appContext;
    this.settings = settings;

    forwardItem = new ToggleMenuItem(this, DiffStrings.getForwardTitle(), true);
    forwardItem.setKeyStroke(KeyEvent.VK_F3, 0);
    backwardItem = new ToggleMenuItem(this, DiffStrings.getBackwardTitle(), false);
    backwardItem.setKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK);

    setKeyStroke(KeyEvent.VK_F, Accelerators.modifierMask);

    appContext.getModel().addListener(this);

    // Sets the initial enabled state before any model event has arrived.
    updateEnabledState();
  }

  public void perform() {
    windowList.refresh();

    if (!settings.contains(windowList)) {
      return;
    }

    forwardItem.setEnabled(true);
    backwardItem.setEnabled(true);

    for (Iterator i = appContext.getModel().getItems(); i.hasNext();) {
      EditorViewport view = (EditorViewport)i.next();
      view.repaint();
    }

    // The searcher is created on a later event-thread turn, after perform returns, and it is
    // replaced on every perform.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        setCycle(WindowCycleAction.this, getWindowList(WindowCycleAction.this).createSearcher());
        cycleWindows(getWindowList(WindowCycleAction.this).isFirstRun(), true);
      }
    });
  }

  public void run2() {
    updateEnabledState();
  }

  public void cycleWindows(boolean forward, boolean nextModus) {
    if (inCycle) {
      // Prevent recursive calls
      return;
    }
    // The flag is reset in finally, so an early return or an exception never leaves later calls
    // blocked.
    inCycle = true;
    
    try {
      if (cycle == null) {
        return;
      }

      EditorViewport activeWindow = appContext.getModel().getFocusedItem();
      if (activeWindow == null) {
        return;
      }

      // find reports whether the step changed anything; when it did not, the setting key gets its
      // default value.
      boolean changed = cycle.find(activeWindow.editor, forward, nextModus);
      if (!changed) {
        settings.putDefaulted(DiffStrings.getSettingKey(), DiffStrings.getSettingDefault());
      }
    }
    finally {
      inCycle = false;
    }
  }

  private void updateEnabledState() {
    boolean enabled = appContext.getModel().getFocusedField() != null;

    setEnabled(enabled);
    // The companion items can only be switched off here, never on: each stays enabled only if it
    // already was and a field has focus, and perform is what turns them on.
    forwardItem.setEnabled(forwardItem.isEnabled() && enabled);
    backwardItem.setEnabled(backwardItem.isEnabled() && enabled);
  }

  /**
   * Static accessors that let the Runnable in perform reach the private state.
   */
  public static final TextSearcher setCycle(WindowCycleAction action, TextSearcher cycle) {
    action.cycle = cycle;
    return cycle;
  }

  public static final FindDialog getWindowList(WindowCycleAction action) {
    return action.windowList;
  }

}
