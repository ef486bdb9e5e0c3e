package talvatra;

/**
 * The context is always cast to TableSelectionTracker, so a context of another type fails with
 * ClassCastException.
 */
public abstract class VersionedAction extends SelectionContextAction {

  public abstract boolean perform(final TableSelectionTracker versionedTargetPanel);

  public final TableSelectionTracker getVersionedItem() {
    return (TableSelectionTracker)context;
  }

  public final boolean accepts(final ActionContext context) {
    return perform((TableSelectionTracker)context);
  }
}
