package talvatra;

public final class AddItemAction extends VersionedAction {

  private final ProjectSelector owner;

  public AddItemAction(ProjectSelector owner) {
    this.owner = owner;
    setText(ProjectStrings2.addLabel());
    setMode(RenderContext.DEFAULT_MODE);
  }

  /**
   * Always available.
   */
  public final boolean perform(SelectionTracker2 projectContext) {
    return true;
  }

// Private //////////////////////////////////////////////

  public final void performAction() {
    final ProjectManager projects = owner.context.projects;
    FileRootSettings projectSettings = WorkingCopyProjectAction.selectProject(projects, WindowContext.of(owner.getWindow()));
    // Nothing is added or selected when selectProject returns null.
    if (projectSettings != null) {
      // The project is added before it is selected so that selection can find it.
      projects.add(projectSettings);
      owner.select(projectSettings);
    }
  }
}
