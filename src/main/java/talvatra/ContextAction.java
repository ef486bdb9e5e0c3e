package talvatra;

/**
 * Refreshes the working copy state of the open project.
 */
public final class ContextAction extends ContextActionBase {

  public ContextAction(ServiceLocator services) {
    setName(RefreshStrings.getRefreshLabel());
    setDescription(RefreshStrings.getRefreshDescription());
  }

  public final boolean accepts(ChangeEvent2 context) {
    return ((ProjectContext) context).settings.projectContext != null;
  }

  public final void actionPerformed() {
    MainFrame3 controller = ((ProjectContext) this.context).settings;
    ProjectCommandTask.runOperation(controller, ProjectLoader.createReloader(controller.options));
  }
}
