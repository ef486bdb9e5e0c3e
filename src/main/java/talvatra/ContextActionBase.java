package talvatra;

/**
 * An action bound to a ChangeEvent2: it is enabled while its source is enabled and accepts it,
 * and it performs on the source it was last updated from.
 */
public abstract class ContextActionBase extends AppAction {

  public ChangeEvent2 context;

  public abstract boolean accepts(ChangeEvent2 context);

  public abstract void actionPerformed();

  public void perform() {
    actionPerformed();
  }

  public final void update(ChangeEvent2 source) {
    this.context = source;
    setEnabled(source.enabled && accepts(source));
  }
}
