/*
 * Menu action, bound to L with the platform modifier, that opens a log for a single selected item.
 * When run, it first checks the log source with the window context. It then builds either a
 * directory log command, when a view is given, or a file log command for the selected item's root.
 * The command is wrapped in an update runner and a task on the tree controller, and the task goes
 * to the tab host.
 */
package talvatra;

import java.awt.event.KeyEvent;
import java.util.List;

public final class LogAction extends NodeAction {

    private final MainFrame application;

    private final SettingsListener revisionSource;
    private final ViewFactory selection;
    private final OperationExecutor tabHost;
    private final WindowContext dialogs;

    public LogAction(final MainFrame application,
                     final SettingsListener revisionSource,
                     final ViewFactory selection,
                     final OperationExecutor tabHost,
                     final WindowContext dialogs) {
        super();
        this.application = application;
        this.revisionSource = revisionSource;
        this.selection = selection;
        this.tabHost = tabHost;
        this.dialogs = dialogs;

        setName("Log");
        setIcon(WindowIcons.getLogIcon());
        setDescription("Show log for selected file.");
        setKeyStroke(KeyEvent.VK_L, Accelerators.modifierMask);
    }

    /**
     * The action applies only when exactly one item is selected, whatever allSelected says.
     */
    public final boolean apply(final List items, final boolean allSelected) {
        return items.size() == 1;
    }

    public final void applyTo(final List items, final TargetedOperation context, final RefreshState view) {
        if (items.size() != 1) {
            return;
        }
        final LogSource viewSelection;
        SvnCommand command;
        UpdateRunner runner;

        // If the window context does not accept this log source, the action ends without building
        // any command.
        if (!dialogs.contains(viewSelection = new LogSource(selection))) {
            return;
        }
        final RevisionTarget revisionTarget;
        revisionTarget = viewSelection.getRevisionTarget();
        if (view != null) {
            command = new OperationRunner(view, revisionTarget, new DirectoryLogWindow(
                    application.treeController.createClient(),
                    application, this.revisionSource), dialogs);
        } else {
            final LogTarget target;
            final RelativeName name;
            // With no view, the single item must be a LogTarget, and the file log is reported for
            // its root name.
            name = (target = (LogTarget) items.get(0)).getRoot();
            command = new ReportCommand(name, revisionTarget, new LogWindow(
                    application.treeController.createClient(),
                    application, this.revisionSource, null, null), dialogs);
        }

        runner = UpdateRunner.create(this.application.treeController, command, ProjectLogAction.getLogFileTitle());
        final ProjectCommandTask task;
        task = ProjectCommandTask.createOperation(this.application.treeController, runner);

        this.tabHost.selectionChanged(task);
    }
}
