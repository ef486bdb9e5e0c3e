package talvatra;

/**
 * The change source of the typed actions: it stands for the main window they act on.
 */
public final class DelegatingItem extends ActionContext {

  public final MainFrame delegate;

  public DelegatingItem(MainFrame delegate) {
    Preconditions.checkNotNull(delegate);
    this.delegate = delegate;
  }
}
