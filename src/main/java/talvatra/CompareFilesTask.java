/*
 * Opens one compare window per selected working-copy node, pairing the repository base version
 * with the local working file. openCompareWindows asks for confirmation when many nodes are
 * selected, then passes the task to the executor as a project operation. visitItem builds the two
 * entries for one node and shows its CompareFrame.
 */
package talvatra;

import java.util.List;
import java.util.Set;

import org.tmatesoft.svn.core.SVNException;

public final class CompareFilesTask
  extends ListIterationCommand
{
  /**
   * The noteworthy states plus INCOMPLETE and UNVERSIONED.
   */
  public static final Set excludedTypes = FileStatus.plusStates(FileStatus.NOTEWORTHY_STATES, new FileStatus[] { FileStatus.INCOMPLETE, FileStatus.UNVERSIONED });
  private final MainFrame context;
  private final ReportRunner compareOptions;
  private final Runnable onFinished;

  public static final void openCompareWindows(List nodes, MainFrame appController, ReportRunner compareOptions, Runnable onFinished, OperationExecutor listener)
  {
    int count;
    // The question appears only for more than ten nodes: 11 nodes ask first, 10 go straight
    // through. If the user declines, nothing is started.
    if ((count = nodes.size()) > 10) {
      if (!appController.windowContext.matches("You have selected " + count + " files, do you really want to open " + count + " compare windows?", CompareMessages.getCompareLabel(), "Compare", false))
      {
        return;
      }

    }

    listener.selectionChanged(ProjectCommandTask.createOperation(appController.treeController, new CompareFilesTask(nodes, appController, compareOptions, onFinished)));
  }

  private CompareFilesTask(List nodes, MainFrame appController, ReportRunner compareOptions, Runnable onFinished)
  {
    super(nodes, "Comparing {0}");

    this.context = appController;
    this.compareOptions = compareOptions;
    this.onFinished = onFinished;
  }

  public final void visitItem(WorkingCopyNode node, LocalPath localPath, ClientFactory clientFactory)
    throws SVNException
  {
    StreamSource baseSource = RepositoryFileSource.create(localPath, clientFactory, node.target);
    StreamSource workingSource = FileStreamSource.create(localPath, node.target);
    // Only the working-copy entry gets a saving output provider; the base entry gets null.
    // onFinished is passed on to that provider.
    SavingOutputProvider outputProvider = new SavingOutputProvider(node, this.context.treeController, this.onFinished);

    ItemEntry baseEntry = new ItemEntry("Base File", baseSource, null);
    ItemEntry workingEntry = new ItemEntry("Working Copy", workingSource, outputProvider);

    CompareFrame.show(node.getLocalPath(), baseEntry, workingEntry, this.compareOptions, this.context);
  }
}
