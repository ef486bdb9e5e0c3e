/*
 * Unpacks each PropertyChangeEvent into its name, old value and new value for onPropertyChanged.
 * Any Throwable, errors included, is logged through Preconditions.logException and not passed back
 * to whoever fired the event.
 */
package talvatra;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class PropertyChangeAdapter implements PropertyChangeListener {

  /**
   * Kept for subclasses; this class never reads it.
   */
  public final Object target;

  public abstract void onPropertyChanged(final String property, final Object oldValue,
                                         final Object newValue);

  public PropertyChangeAdapter(final Object target) {
    this.target = target;
  }

  public final void propertyChange(final PropertyChangeEvent event) {
    try {
      onPropertyChanged(event.getPropertyName(), event.getOldValue(), event.getNewValue());
    }
    catch (Throwable e) {
      Preconditions.logException(e);
    }
  }
}
