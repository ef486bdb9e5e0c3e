/*
 * Action that opens one selected file in the built-in editor of the main frame. The availability
 * check and the opening step are separate calls.
 */
package talvatra;

/**
 * Opens the selected file in the built-in editor.
 */
public final class DiffCommand extends ProjectSelectionAction {
  private final MainFrame context;
  private final ServiceLocator actions;

  public DiffCommand(MainFrame context, ServiceLocator actions) {
    this.context = context;
    this.actions = actions;
    setName(EditFileStrings.getActionName());
    setDescription(EditFileStrings.getDescription());
  }

  /**
   * True only when there is exactly one target and its type is among the editable types. With
   * several files or another type, the action stays off.
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.isSingle() && targets.isCoveredBy(OpenFileAction.editableTypes);
  }

  public final void performWithTarget(ProjectContext projectContext, ItemSelection selection) {
  }

  /**
   * Opens targets.first(), so it depends on the single-target check above. The action history is
   * handed to the opened editor.
   */
  public final void performWithSource(ProjectContext projectContext, FileTargets targets) {
    OpenFileAction.openFileEditor(targets.first(), context, actions.getHistory());
  }
}
