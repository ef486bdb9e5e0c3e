/*
 * Opens a repository browser. It prefills a chooser with the current working copy's repository
 * location, if there is one. If the window check on the chooser passes, it opens a new frame set
 * to the chosen repository.
 */
package talvatra;

public final class ShowRevisionAction extends AppAction {
  private final MainFrame panel;

  public ShowRevisionAction(MainFrame panel) {
    this.panel = panel;
    setName(RepositoryTexts.getBrowseLabel());
    setDescription(RepositoryTexts.getBrowseDescription());
  }

  public final void perform() {
    WorkingCopyRef kd = panel.treeController.projectContext;
    // Without a current working copy the chooser starts with no selection.
    RepositoryProfile kr = kd != null ? RepositoryUtil.getRepositoryLocation(kd) : null;

    ToolPanel cG = new ToolPanel(panel.treeController.workspace, panel.windowContext);
    cG.setSelection(kr);

    if (!panel.windowContext.contains(cG)) {
      return;
    }

    FrameHost h = FrameHost.create();
    // This local shadows the field, so from here on panel is the browser frame.
    RepositoryBrowserFrame panel = new RepositoryBrowserFrame(h);
    h.setContent(panel);

    panel.setRepository(cG.getSelection());
  }
}
