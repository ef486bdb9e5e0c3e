package talvatra;

/**
 * An action bound to a ActionContext: it is enabled while its source is enabled and accepts it,
 * and it performs on the source it was last updated from.
 */
public abstract class ContextActionBase extends AppAction {

  public ActionContext context;

  public abstract boolean accepts(ActionContext context);

  public abstract void actionPerformed();

  public void perform() {
    actionPerformed();
  }

  public final void update(ActionContext source) {
    this.context = source;
    setEnabled(source.enabled && accepts(source));
  }
}
