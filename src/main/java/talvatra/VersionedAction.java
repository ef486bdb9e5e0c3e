package talvatra;

/**
 * The context is always cast to SelectionTracker2, so a context of another type fails with
 * ClassCastException.
 */
public abstract class VersionedAction extends SelectionContextAction {

  public abstract boolean perform(final SelectionTracker2 versionedTargetPanel);

  public final SelectionTracker2 getVersionedItem() {
    return (SelectionTracker2)context;
  }

  public final boolean accepts(final ActionContext context) {
    return perform((SelectionTracker2)context);
  }
}
