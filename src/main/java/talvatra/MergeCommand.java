/*
 * A project action that merges from a URL into one selected target. performWithTarget opens a
 * repository context for the selection and lets a lazily created diff panel controller apply its
 * options from it. It goes on only if that controller is then in the environment. In that case it
 * builds a command for the single target and runs it under the Merge resource key. An SVNException
 * is reported to the environment and logged to this class's log.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class MergeCommand extends ProjectSelectionAction
{
    private static final Log log = LogFactory.getLogger("talvatra.command.merge");

    private DiffPanelController merger;

    public MergeCommand()
    {
        this.setName(MergeMessages.getLocalizedMergeFromUrl());
        this.setIcon(WindowIcons.getUpdateIcon());
        this.setDescription(MergeMessages.getMergeFromUrlDescription());
    }

    public final boolean perform(final FileTargets seed, final ItemSelection selection)
    {
        // Availability comes only from the selection through isAllInactive(true); the seed is
        // ignored.
        return selection.isAllInactive(true);
    }

    public final void performWithSource(final ProjectContext project, final FileTargets source)
    {
        throw new WrappedRuntimeException();
    }

    public final void performWithTarget(final ProjectContext project, final ItemSelection target)
    {
        final MainWindowController settings = project.settings;
        // The controller is built from the workspace on first use and reused by every later
        // invocation of this action.
        if (this.merger == null) {
            this.merger = new DiffPanelController(settings.workspace);
        }
        try {
            final RepositoryContext context = RepositoryContext.open(settings, target);
            this.merger.applyOptions(context);
            if (!settings.getEnvironment().contains(this.merger)) {
                return;
            }
            // getSingle is used because the merge works on one target only.
            final SvnCommand command = this.merger.createCommand(target.getSingle());
            UpdateRunner.execute(settings, command, mergeKey());
        }
        catch (SVNException e) {
            ErrorReporter.reportSvnError(e, settings.getEnvironment(), MergeCommand.log);
        }
    }

    private static ResourceKey mergeKey()
    {
        return ResourceKey.of("Merge");
    }
}
