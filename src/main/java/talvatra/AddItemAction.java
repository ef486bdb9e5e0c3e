/*
 * Lets the user pick a project, adds it to the shared ProjectManager and then selects it in the
 * owning panel; the constructor sets the action's name and icon.
 */
package talvatra;

public final class AddItemAction extends VersionedAction {

  private final ProjectManagerPanel owner;

  public AddItemAction(ProjectManagerPanel owner) {
    this.owner = owner;
    setName(ProjectManagerStrings.addLabel());
    setIcon(Icons.getAddIcon());
  }

  /**
   * Returns true for every context passed in.
   */
  public final boolean perform(TableSelectionTracker projectContext) {
    return true;
  }

// Private //////////////////////////////////////////////

  public final void performOnContext() {
    final ProjectManager projects = ProjectManager.getInstance();
    // The selection dialog is parented to the owner's component; a null result skips both the add
    // and the select.
    FileRootSettings projectSettings = WorkingCopyProjectAction.selectProject(projects, WindowContext.ofComponent(owner.createComponent()));
    if (projectSettings != null) {
      projects.add(projectSettings);
      owner.select(projectSettings);
    }
  }
}
