/*
 * Action, accepted for any window, that builds a SyncState on its first run and keeps it for every
 * later run. It stops unless the window's context contains that state. Otherwise it picks a target
 * frame and submits a task from state.createTask. The Runnable given to createTask can save the
 * settings, then opens them in the target and submits a loader task.
 */
package talvatra;

public final class SyncCommand extends TypedAction {

    private SyncState state;

    public SyncCommand() {
        super();

        setName(CreateModuleTexts.getTitle());
        setDescription(CreateModuleTexts.getDescription());
    }

    public boolean acceptItem(final MainFrame mainFrame) {
        return true;
    }

    public void processItem(final MainFrame window) {
        // The state is created with the first window's treeController and is reused for windows
        // handled later.
        if (state == null) {
            state = new SyncState(window.treeController);
        }

        if (!window.windowContext.contains(state)) {
            return;
        }

        // The settings are read here, before the target is chosen, and the Runnable below uses
        // this same object.
        final FileRootSettings settings = state.getSettings();
        final MainFrame target;
        target = OpenProjectAction.resolvePanel(window, Boolean.TRUE);
        Preconditions.checkNotNull(target);
        final RepositoryTask2 task = state.createTask(target.treeController, new Runnable() {
            public void run() {
                // isPersistent is checked when the Runnable runs, not when the task is created.
                if (state.isPersistent()) {
                    ProjectSettings.getInstance().addProject(settings);
                }
                target.open(settings);
                final ProjectCommandTask c = ProjectCommandTask.createOperation(target.treeController, 
                		ProjectLoader.createLoader(null, target));
                target.treeController.workspace.selectionChanged(c);
            }
        });
        // Only the task is submitted here; the Runnable is just handed to createTask above.
        target.treeController.workspace.selectionChanged(task);
    }
}
