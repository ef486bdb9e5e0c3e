/*
 * Narrows selection filtering to SelectionTracker items: acceptItem casts the item and hands it to
 * matches, and getEntry returns the inherited item cast the same way.
 */
package talvatra;

public abstract class EntryFilter extends SelectionFilter {

  public final boolean acceptItem(ActionContext item) {
    return matches((SelectionTracker)item);
  }

  public abstract boolean matches(SelectionTracker entry);

  public final SelectionTracker getEntry() {
    return (SelectionTracker)item;
  }
}
