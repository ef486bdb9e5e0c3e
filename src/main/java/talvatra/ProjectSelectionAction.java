/*
 * Action whose acceptance and execution both branch on whether the project context has a source.
 * accepts passes perform either a created panel or a created source, with EMPTY on the other side.
 * performOnContext chooses between performWithSource and performWithTarget by the same test.
 */
package talvatra;

public abstract class ProjectSelectionAction extends SelectionContextAction {

  public abstract boolean perform(final FileTargets targetPanel, final ItemSelection sourcePanel);

  public abstract void performWithTarget(final ProjectContext context, final ItemSelection sourcePanel);

  public abstract void performWithSource(final ProjectContext context, final FileTargets targetPanel);


  @Override
  public final boolean accepts(final ActionContext context) {
    final ProjectContext context2;
    // Without project settings the action is rejected before any panel or source is created.
    if ((context2 = (ProjectContext)context).settings.projectContext == null) {
      return false;
    }
    // With a source, perform receives createPanel() and ItemSelection.EMPTY; without one, it
    // receives FileTargets.EMPTY and createSource().
    return perform(context2.hasSource()
                   ? context2.createPanel()
                   : FileTargets.EMPTY, !context2.hasSource()
                                        ? context2.createSource()
                                        : ItemSelection.EMPTY);
  }


  public final void performOnContext() {
    final ProjectContext context;
    // The context is cast to ProjectContext, as in accepts.
    if ((context = (ProjectContext)super.context).hasSource()) {
      this.performWithSource(context, context.createPanel());
      return;
    }
    this.performWithTarget(context, context.createSource());
  }
}
