/*
 * Renames the selected project root. It asks for a new name in a dialog parented to the panel's
 * window, stores the name in the root's settings, then reselects and scrolls to that row.
 */
package talvatra;

public final class RenameAction extends VersionedAction {
  private final ProjectManagerPanel panel;

  public RenameAction(ProjectManagerPanel panel) {
    this.panel = panel;
    setName(ProjectManagerStrings.renameLabel());
  }

  public final boolean perform(TableSelectionTracker p) {
    if (p.getSelectedObject() == null) {
      return false;
    }
    return true;
  }

  public final void performOnContext() {
    FileRootSettings settings;

    // No selection, or a cancelled dialog (null name), leaves everything unchanged.
    if ((settings = (FileRootSettings) getVersionedItem().getSelectedObject()) == null) {
      return;
    }

    String s;
    if ((s = RenameProjectDialog.askNewName(settings.getRootPath(), SwingUtils.getWindowOf(panel.createComponent()))) == null) {
      return;
    }

    settings.name = s;

    // Reselecting keeps the renamed row selected and visible.
    TableRows.selectAndScroll(panel.rootsView.getTable(), settings);
  }
}
