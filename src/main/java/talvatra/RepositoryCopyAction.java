/*
 * Offers a copy when exactly one target or one selected item is chosen, taking the source URL from
 * the item or resolving the target's path through the session. copy fills one reused CopyPanel,
 * builds the request and client on the calling thread, and hands the copy to the ModalTaskRunner.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * Copies a URL to another URL inside the repository, with a commit message. The selected entry's
 * URL is offered as the source.
 */
public final class RepositoryCopyAction extends ProjectSelectionAction {
  private static final Log log = LogFactory.getLogger("talvatra.command.copy");
  private final ModalTaskRunner workspace;
  private CopyPanel panel;

  public RepositoryCopyAction(ModalTaskRunner workspace) {
    this.workspace = workspace;
    setName(DialogStrings.appendEllipsis(CopyTexts.getTitle()));
    setDescription("Copy inside the repository.");
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    // True when there is a single target, or when selection.isSingle(true) holds.
    return targets.isSingle() || selection.isSingle(true);
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    copy(context.settings, selection.getSingle().url);
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    MainWindowController controller = context.settings;
    try {
      // Resolving the URL can throw SVNException, which is reported without showing the panel.
      copy(controller, controller.getSession().urlOf(targets.first().path));
    } catch (SVNException e) {
      ErrorReporter.reportSvnError(e, controller.getEnvironment(), log);
    }
  }

  private void copy(MainWindowController controller, RepositoryUrl source) {
    // Created on first use and reused, so the message and target are kept between calls.
    if (panel == null) {
      panel = new CopyPanel(ProfileRegistry.getInstance(), workspace);
    }
    panel.updateFrom(source);
    final WindowContext context = controller.getEnvironment();
    if (!context.contains(panel)) {
      // When context.contains(panel) is false, no request is built and nothing runs.
      return;
    }
    final ContentFetcher request = panel.createRequest(context);
    final ClientFactory clients = controller.createClient();
    workspace.selectionChanged(new OperationHandler() {
      public void execute(ProgressListener progress, ResultCallback callback) {
        try {
          request.readContent(clients, progress, callback);
        } catch (SVNException e) {
          // Errors raised inside the task go to reportError with the window context, unlike URL
          // errors, which go to reportSvnError.
          ErrorReporter.reportError(e, context, log);
        }
      }
    });
  }
}
