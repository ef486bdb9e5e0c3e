package talvatra;

/**
 * Reads both sources of a compare window again, once unsaved changes are dealt with.
 */
public final class CompareRefreshAction extends AppAction {
  private final CompareFrame frame;

  public CompareRefreshAction(CompareFrame frame) {
    super(RefreshStrings.getRefreshTitle());
    this.frame = frame;
  }

  public final void perform() {
    frame.reloadIfEnabled();
  }
}
