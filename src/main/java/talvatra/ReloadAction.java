package talvatra;

/**
 * Reads the branches and tags of the tag browser again.
 */
public final class ReloadAction extends AppAction {
  private final LogPanel panel;

  public ReloadAction(LogPanel panel) {
    Preconditions.checkNotNull(panel);
    this.panel = panel;
    setName(TagBrowserStrings.getRefreshLabel());
  }

  public final void perform() {
    this.panel.showDetails();
  }
}
