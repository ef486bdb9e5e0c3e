/*
 * Runs a project load or reload as an operation. It first checks the working-copy root's status
 * and asks the user whether to continue when the root looks unversioned or the check throws. It
 * then scans the paths marked in a change tracker and cleans up locked entries. When a success
 * callback was given, it also canonicalizes URLs and runs the callback. The factories differ in
 * the paths they mark, the progress title, the callback and whether scan errors reach the result
 * callback. Declining to continue removes the current project from the settings and reloads the
 * frame later on the Swing event thread.
 */
package talvatra;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNException;

public final class ProjectLoader
  implements Operation
{
  private final WorkingCopyRef context;
  private final ChangeTracker operation;
  private final String title;
  private final Runnable onSuccess;
  private final MainFrame project;
  private final boolean reportErrors;

  public static Operation createLoader(Runnable onSuccess, MainFrame target)
  {
    ChangeTracker operation = new ChangeTracker();

    // ROOT is marked the same way createReloaderFor marks a directory for a recursive reload.
    operation.markAdded(RefreshState.ROOT);

    return new ProjectLoader(target.treeController
        .projectContext, operation, DialogStrings.appendSpacedEllipsis(
          "Loading project"), onSuccess, target.windowContext, target, false);
  }

  public final static Operation createReloader(MainFrame project)
  {
    ChangeTracker operation = new ChangeTracker();

    operation.markAdded(RefreshState.ROOT);

    return new ProjectLoader(project.treeController.projectContext, operation,
      DialogStrings.appendSpacedEllipsis("Reloading file system"),
      null, project.windowContext, project, true);
  }

  public final static Operation createReloaderFor(
    MainFrame project, EntryHolder directoryHolder, boolean recursive)
  {
    ChangeTracker operation = new ChangeTracker();

    if (recursive)
      operation.markAdded(directoryHolder.path);
    else
      operation.markIgnored(directoryHolder.path);

    return new ProjectLoader(project.treeController.projectContext, operation,
      DialogStrings.appendSpacedEllipsis("Reloading file system"),
      null, project.windowContext, project, true);
  }

  /**
   * The tracker is stored as given, so its marks are read only when execute runs.
   */
  public final static Operation createReloaderWith(
    MainFrame project, ChangeTracker operation)
  {
    return new ProjectLoader(project.treeController.projectContext, operation,
      DialogStrings.appendSpacedEllipsis("Reloading file system"),
      null, project.windowContext, project, true);
  }

  private ProjectLoader(WorkingCopyRef context,
    ChangeTracker operation, String title, Runnable onSuccess,
    WindowContext clients, MainFrame project, boolean reportErrors)
  {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(operation);
    Preconditions.checkNotNull((Object) title);
    Preconditions.checkNotNull(clients);
    Preconditions.checkNotNull(project);

    this.context = context;
    this.operation = operation;
    this.title = title;
    this.onSuccess = onSuccess;
    this.project = project;
    this.reportErrors = reportErrors;
  }

  public void execute(LocalPath dir, ClientFactory clientFactory,
    ProgressListener progress, ResultCallback resultCallback)
    throws SVNException
  {
    progress.report(title);

    try
    {
      NodeStatus s;

      // The returned URL is discarded; only an exception from this call changes the flow, by
      // landing in the catch below.
      LocalPath.toUrl(dir.root);

      s = FileStatusScanner.getStatus(dir, clientFactory, RefreshState.ROOT);

      // A null status, or one that is neither visible nor INCOMPLETE, triggers the prompt;
      // INCOMPLETE passes even though it is not visible.
      if ((s == null) ||
          (!s.visible && (s != NodeStatus.INCOMPLETE)))
      {
        if (!askToContinue("Directory state is not versioned"))
          return;
      }
    }
    catch (SVNException exception)
    {
      // A failed check is logged and goes through the same prompt, with the exception message as
      // the description; declining returns without scanning.
      SvnCommand.log.warn(exception.getMessage(), exception);

      if (!askToContinue(exception.getMessage()))
        return;
    }

    SvnStatusSynchronizer cache =
      new SvnStatusSynchronizer(context.isAvailable());

    FileStatusScanner traverser = new FileStatusScanner(context,
        dir, clientFactory, cache);

    // Scan errors go to the result callback only when reportErrors is true; createLoader sets it
    // false, so its scan gets null.
    traverser.scan(this.operation, progress,
      reportErrors ? resultCallback : null);
    // Cleanup uses the same synchronizer the scan filled. Among the factories, only createLoader
    // can supply onSuccess, so the reloaders skip canonicalization and the callback.
    cache.cleanUpLocked(dir, clientFactory, traverser, progress,
      resultCallback, project.windowContext);

    if (onSuccess != null)
      cache.canonicalizeUrls(dir, clientFactory, traverser,
        progress, resultCallback, project.windowContext);

    if (onSuccess != null)
      onSuccess.run();
  }

  /**
   * Returns the user's answer. On refusal, removing the current project from the settings and
   * reloading the frame are queued with invokeLater instead of running on the calling thread.
   */
  private boolean askToContinue(final String description)
  {
    boolean result = project.windowContext.matches("The project's root directory seems to be no valid Subversion project:\n" +
        description + "\nDo you want to continue?", "Project",
        "Continue", false);

    if (!result)
    {
      SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            ProjectSettings.removeProject(ProjectSettings
              .getInstance(), project.getCurrentItem());
            project.reload();
          }
        });
    }

    return result;
  }
}
