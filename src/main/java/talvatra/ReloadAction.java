package talvatra;

/**
 * Reads a view's contents again: the branches and tags of the tag browser, or the files of a
 * change report.
 */
public final class ReloadAction extends ContextActionBase {
  private final LogPanel panel;
  private final ProjectView view;

  public ReloadAction(LogPanel panel) {
    Preconditions.checkNotNull(panel);
    this.panel = panel;
    this.view = null;
    setName(TagBrowserStrings.getRefreshLabel());
  }

  /**
   * The change report is reloaded with the display settings it was opened with.
   */
  public ReloadAction(ProjectView view, ReportRunner runner) {
    Preconditions.checkNotNull(view);
    this.panel = null;
    this.view = view;
    setName(TagBrowserStrings.getRefreshLabel());
  }

  public final boolean accepts(ActionContext context) {
    return true;
  }

  public final void actionPerformed() {
    if (this.panel != null) {
      this.panel.showDetails();
    } else {
      this.view.run();
    }
  }
}
