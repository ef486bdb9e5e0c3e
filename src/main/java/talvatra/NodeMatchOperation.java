package talvatra;

/**
 * An action that casts its context, and the current selection, to SelectionBinding before
 * delegating to matches and apply.
 */
public abstract class NodeMatchOperation extends ActionBase {
  public abstract boolean matches(SelectionBinding node);

  public final boolean accepts(ActionContext info2) {
    return matches((SelectionBinding)info2);
  }

  public abstract void apply(SelectionBinding node);

  public final void applyCurrent() {
    apply((SelectionBinding)this.selection);
  }
}
