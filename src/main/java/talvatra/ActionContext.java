package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A source of changes for actions and views. On every change the bound actions recompute their
 * enabled state, then the listeners are told. A disabled source disables all its actions.
 */
public abstract class ActionContext {

  public boolean enabled;
  private final List actions = new ArrayList();
  private final List listeners = new ArrayList();


  public final void addAction(ContextActionBase action) {
    this.actions.add(action);
    action.update(this);
  }

  public final void addListener(ActionContextListener listener) {
    this.listeners.add(listener);
  }

  public final void removeListener(ActionContextListener listener) {
    this.listeners.remove(listener);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    fireChanged();
  }

  /**
   * Works on copies, so an action or listener may register or unregister while being told.
   */
  public final void fireChanged() {
    for (Iterator i = new ArrayList(this.actions).iterator(); i.hasNext();) {
      ((ContextActionBase) i.next()).update(this);
    }
    for (Iterator i = new ArrayList(this.listeners).iterator(); i.hasNext();) {
      ((ActionContextListener) i.next()).accept(this);
    }
  }
}
