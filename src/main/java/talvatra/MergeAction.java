/*
 * Project action that merges into the current item from the URL of a single selected entry. It
 * first lets the guard prepare the frame, then builds a merge context from the selected URL and
 * the current item. It stops unless the environment's contains check on that context returns true;
 * otherwise it creates the SVN command and submits it under the label "Merge". Invalid input while
 * creating the command is reported through the environment and logged.
 */
package talvatra;

public final class MergeAction extends ProjectSelectionAction
{
  private static final Log log = LogFactory.getLogger("talvatra.command.merge");
  private final MainFrame context;
  private final ProjectSettingsAction guard;

  public MergeAction(MainFrame systemMessages, ProjectSettingsAction systemActionStateGuard) {
    context = systemMessages;
    guard = systemActionStateGuard;
    setName(MergeMessages.getMergeTitle());
    setIcon(CommandIcons.getUpdateIcon());
    setDescription(MergeMessages.getMergeDescription());
  }

  /**
   * Enabled only for a single versioned entry of the selection.
   */
  public final boolean perform(FileTargets targets, ItemSelection logDisplayMode) {
    return logDisplayMode.isSingle(true) && logDisplayMode.isAllInactive(true);
  }

  public final void performWithSource(ProjectContext actionContext, FileTargets targets) {
    throw new WrappedRuntimeException();
  }

  public final void performWithTarget(ProjectContext actionContext, ItemSelection logDisplayMode) {
    MainWindowController frame = actionContext.settings;
    // A false result from the guard ends the action before anything is built.
    if (!guard.prepare(context)) {
      return;
    }
    EntryHolder mergeCommand;
    RepositoryUrl url = (mergeCommand = logDisplayMode.getSingle()).url;
    MergeContext mergeSourceSettings = new MergeContext(context);
    mergeSourceSettings.setSource(url, context.getCurrentItem());
    if (!frame.getEnvironment().contains(mergeSourceSettings)) {
      return;
    }
    try {
      SvnCommand svnCommand = mergeSourceSettings.create(mergeCommand);
      UpdateRunner.execute(actionContext.settings, svnCommand, createMergeLabel());
    } catch (InvalidInputException e) {
      InvalidInputException validationException = e;
      ErrorReporter.reportError(e, frame.getEnvironment(), log);
    }
  }

  private static ResourceKey createMergeLabel() {
    return ResourceKey.of("Merge");
  }
}
