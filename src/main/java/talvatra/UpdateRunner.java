package talvatra;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNException;

/**
 * Runs an SvnCommand on the project, shows its events under the title in the output panel and
 * then reloads what the command changed.
 */
public final class UpdateRunner implements Operation {

  private final MainWindowController controller;
  private final SvnCommand command;
  private final ResourceKey title;

  public static final UpdateRunner create(MainWindowController controller, SvnCommand command, ResourceKey title) {
    return new UpdateRunner(controller, command, title);
  }

  /**
   * Queues the command on the window's task runner.
   */
  public static final void execute(MainWindowController controller, SvnCommand command, ResourceKey title) {
    ProjectCommandTask.runOperation(controller, create(controller, command, title));
  }

  private UpdateRunner(MainWindowController controller, SvnCommand command, ResourceKey title) {
    Preconditions.checkNotNull(controller);
    Preconditions.checkNotNull(command);
    Preconditions.checkNotNull(title);
    this.controller = controller;
    this.command = command;
    this.title = title;
  }

  /**
   * The reload runs even when the command fails, so the tree shows what it changed before. A
   * cancelled command ends as SVNCancelException. The output entry ends with the command's
   * description, or its error.
   */
  public final void execute(LocalPath dir, ClientFactory clientFactory, ProgressListener progress, ResultCallback callback) throws SVNException {
    ChangeTracker changes = new ChangeTracker();
    ItemTreeSynchronizer output = this.title.resolve(this.controller.output);
    TagResult events = new TagResult(dir, changes, output, callback);
    try {
      this.command.execute(dir, clientFactory, events, changes, progress, callback);
      output.updateNode(events.currentPath, false);
    } catch (SVNException e) {
      output.updateNode(e.getMessage(), true);
      throw e;
    } catch (ValidationException e) {
      throw new SVNCancelException();
    } finally {
      output.refresh();
      if (!changes.isEmpty()) {
        ProjectLoader.createReloaderWith(this.controller.options, changes).execute(dir, clientFactory, progress, callback);
      }
    }
  }
}
