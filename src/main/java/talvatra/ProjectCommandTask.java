package talvatra;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNException;

/**
 * Runs an Operation on the working copy of a main window. The root and the client are resolved
 * when the task runs; without an open project nothing runs.
 */
public final class ProjectCommandTask implements OperationHandler {

  public static final Log LOG = LogFactory.getLogger("talvatra.runnable");
  private final MainWindowController controller;
  private final Operation operation;

  public static final ProjectCommandTask createOperation(MainWindowController controller, Operation operation) {
    return new ProjectCommandTask(controller, operation);
  }

  /**
   * Queues the operation on the window's task runner.
   */
  public static final void runOperation(MainWindowController controller, Operation operation) {
    controller.workspace.selectionChanged(createOperation(controller, operation));
  }

  private ProjectCommandTask(MainWindowController controller, Operation operation) {
    Preconditions.checkNotNull(controller);
    Preconditions.checkNotNull(operation);
    this.controller = controller;
    this.operation = operation;
  }

  /**
   * SVNExceptions are reported to the window, except cancellations.
   */
  public final void execute(ProgressListener progress, ResultCallback callback) throws ValidationException {
    WorkingCopyRef workingCopy;
    if ((workingCopy = this.controller.projectContext) == null) {
      return;
    }
    try {
      this.operation.execute(workingCopy.createLocator(), this.controller.createClient(), progress, callback);
    } catch (SVNCancelException e) {
      LOG.debug(e.getMessage());
    } catch (SVNException e) {
      ErrorReporter.reportSvnError(e, this.controller.getEnvironment(), LOG);
    }
  }
}
