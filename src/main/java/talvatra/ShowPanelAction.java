/*
 * Action that creates one ProjectManagerPanel on first use and hands it to the main frame's window
 * context on every run.
 */
package talvatra;

/**
 * Shows the project manager panel.
 */
public final class ShowPanelAction extends AppAction {
  private final MainFrame context;
  private ProjectManagerPanel panel;

  public ShowPanelAction(final MainFrame context) {
    Preconditions.checkNotNull(context);

    this.context = context;
    setName(ProjectManagerStrings.projectManagerLabel());
    setDescription(ProjectManagerStrings.addRemoveDescription());
  }

  public final void perform() {
    if (panel == null) {
      panel = new ProjectManagerPanel();
    }

    // The returned index is discarded; only the call's effect on the window context is used.
    context.windowContext.indexOf(panel);
  }
}
