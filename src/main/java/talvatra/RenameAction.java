package talvatra;

public final class RenameAction extends VersionedAction {
  private final ProjectRootsPanel panel;

  public RenameAction(ProjectRootsPanel panel) {
    this.panel = panel;
    setName(ProjectStrings2.renameLabel());
  }

  /**
   * Enabled only when a row is selected.
   */
  public final boolean perform(TableSelection p) {
    if (p.getSelectedObject() == null) {
      return false;
    }
    return true;
  }

  public final void run() {
    FileRootSettings settings;

    if ((settings = (FileRootSettings) getVersionedItem().getSelectedObject()) == null) {
      return;
    }

    String s;
    // A null answer means the dialog was cancelled, and the name stays unchanged.
    if ((s = RenameProjectDialog.askNewName(settings.getRootPath(), SwingUtil.getWindow(panel.getComponent()))) == null) {
      return;
    }

    settings.name = s;

    // Reselects the renamed row so it stays visible.
    TableRows.selectAndScroll(panel.rootsView.getTable(), settings);
  }
}
