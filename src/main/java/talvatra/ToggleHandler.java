/*
 * Check-out action that accepts every item. It builds one MainPanel helper, then returns early
 * when the context's window does not contain it. Otherwise it resolves a target frame and hands
 * that frame's workspace a checkout task whose callback opens the project there.
 */
package talvatra;

public final class ToggleHandler extends TypedAction {

  private final ContextProvider view;
  private MainPanel helper;


  public ToggleHandler(final ContextProvider panel) {
    this.view = panel;
    this.setName(CheckoutStrings.getCheckOutLabel());
    this.setDescription(CheckoutStrings.getCheckOutDescription());
  }

  public final boolean acceptItem(final MainFrame node) {
    return true;
  }

  public final void processItem(final MainFrame context) {
    if (helper == null) {
      // Built once from the first context's treeController and reused for every later context.
      helper = new MainPanel(context.treeController, view);
    }
    if (!context.windowContext.contains(helper)) {
      return;
    }
    // Read before the task starts and captured by the callback, so the callback works with this
    // settings object.
    final FileRootSettings settings = helper.getNode();
    final MainFrame target;
    Preconditions.checkNotNull(target = OpenProjectAction.resolvePanel(context, Boolean.TRUE));
    final CheckoutTask task = helper.createTask(target.treeController, new Runnable() {
      // Callback given to the task. It adds the project to the settings only when the helper
      // reports a modification, then always opens and loads it in the target frame.
      public final void run() {
        if (ToggleHandler.getHelper(ToggleHandler.this).isModified()) {
          ProjectSettings.getInstance().addProject(settings);
        }
        target.open(settings);
        target.treeController.workspace.selectionChanged(ProjectCommandTask.createOperation(target.treeController,
            ProjectLoader.createLoader(new ProjectOpenTask(target, null), target)));
      }
    });
    // The checkout is started by handing the task to the target workspace's selectionChanged.
    target.treeController.workspace.selectionChanged(task);
  }


  /**
   * Static accessor through which the anonymous callback reads the helper field.
   */
  public static final MainPanel getHelper(final ToggleHandler projectView) {
    return projectView.helper;
  }
}
