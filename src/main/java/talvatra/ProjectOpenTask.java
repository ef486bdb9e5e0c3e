/*
 * Runs the whole check synchronously on the event dispatch thread, so the thread calling run
 * blocks until the question is answered and the follow-up work is done. Continuing refreshes the
 * project and runs the optional callback. Refusing removes the current item from the project
 * settings and reloads the frame.
 */
package talvatra;

/**
 * Checks whether the opened project looks valid, asks the user otherwise,
 * and then detects the project layout or removes the project.
 */
public final class ProjectOpenTask implements Runnable {

  private final MainFrame context;
  private final Runnable callback;

  public ProjectOpenTask(MainFrame context, Runnable callback) {
    this.context = context;
    this.callback = callback;
  }

  public final void run() {
    EdtUtils.runAndWait(new Runnable() {
      public final void run() {
        WorkingCopyRef projectContext;
        // With no open project, nothing is checked, refreshed or removed, and the callback does
        // not run.
        if((projectContext = ProjectOpenTask.this.context.treeController.projectContext) == null) {
          return;
        }

        boolean cancelled = false;
        EntryHolder state;
        // The question is asked when there is no state or status, or when the status is neither
        // visible nor INCOMPLETE.
        if((state = projectContext.state) == null ||
           state.status == null ||
           !state.status.visible &&
           state.status != NodeStatus.INCOMPLETE) {
          if(!ProjectOpenTask.this.context.windowContext
                        .matches("The project\'s root directory seems to be no valid Subversion project.\nDo you want to continue?", "Project",
                                 "Continue", false)) {
            cancelled = true;
          }
        }

        if(!cancelled) {
          // Without a current item, layout detection is skipped, but the refresh and the callback
          // still happen.
          if(ProjectOpenTask.this.context.getCurrentItem() != null) {
            ProjectLayout.detectLayout(ProjectOpenTask.this.context.getCurrentItem().getRootPath(), projectContext,
                                       ProjectOpenTask.this.context.windowContext);
          }

          RefreshManager.getInstance().refreshFile(projectContext);
          if(ProjectOpenTask.this.callback != null) {
            ProjectOpenTask.this.callback.run();
          }
        } else {
          ProjectSettings.removeProject(ProjectSettings.getInstance(), ProjectOpenTask.this.context.getCurrentItem());
          ProjectOpenTask.this.context.reload();
        }
      }
    });
  }
}
