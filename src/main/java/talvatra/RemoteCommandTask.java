package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Runs a repository command that needs no working copy; its summary, or its error, is shown
 * under the title in the output panel.
 */
public final class RemoteCommandTask extends RepositoryTask2 {
  private final ContentFetcher command;
  private final ResourceKey title;
  private final OutputPanel output;

  /**
   * Queues the command on the window's task runner.
   */
  public static final void schedule(MainFrame frame, ContentFetcher command, ResourceKey title) {
    MainWindowController controller = frame.treeController;
    controller.workspace.selectionChanged(new RemoteCommandTask(controller, command, title));
  }

  private RemoteCommandTask(MainWindowController controller, ContentFetcher command, ResourceKey title) {
    super(controller.createClient(), controller.getEnvironment());
    this.command = command;
    this.title = title;
    this.output = controller.output;
  }

  public final void execute(ClientFactory clientFactory, ProgressListener progress, ResultCallback callback) throws SVNException {
    ItemTreeSynchronizer node = title.resolve(output);
    try {
      node.updateNode(command.readContent(clientFactory, progress, callback), false);
    } catch (SVNException e) {
      node.updateNode(e.getMessage(), true);
      throw e;
    } finally {
      node.refresh();
    }
  }
}
