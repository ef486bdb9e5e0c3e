package talvatra;

/**
 * Refreshes the working copy state of the open project, to the depth the refresh settings give.
 */
public final class ContextAction extends ContextActionBase {

  public ContextAction(ServiceLocator services) {
    setName(RefreshStrings.getRefreshLabel());
    setDescription(RefreshStrings.getRefreshDescription());
  }

  public final boolean accepts(ActionContext context) {
    return ((ProjectContext) context).settings.projectContext != null;
  }

  public final void actionPerformed() {
    ((ProjectContext) this.context).settings.options.reloadToDepth();
  }
}
