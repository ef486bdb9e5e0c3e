/*
 * Base for tag and branch actions on one selected repository entry. perform only reports whether
 * the selection is a single entry with a URL. performWithTarget lets the provider prepare the
 * project settings, then tests the entry's URL against the repository layout in the current item's
 * settings. It shows an explanation when the URL is not a layout path; otherwise it hands the
 * entry's path to the subclass's performOnContext. performWithSource always throws
 * WrappedRuntimeException.
 */
package talvatra;

public abstract class TagBranchAction extends ProjectSelectionAction {
    private final ProjectSettingsAction provider;
    private final MainFrame context;

    public TagBranchAction(final MainFrame context, final ProjectSettingsAction provider) {
        Preconditions.checkNotNull(provider);
        this.context = context;
        this.provider = provider;   
    }

    public final boolean perform(final FileTargets targets, final ItemSelection selection) {
        EntryHolder target;

        // False when the selection is not a single entry or the entry has no URL.
        if ((target = selection.getSingle()) == null || target.url == null) {
            return false;
        }

        return true;
    }

    public final void performWithSource(final ProjectContext projectContext, final FileTargets targets) {
        throw new WrappedRuntimeException();
    }

    public final void performWithTarget(final ProjectContext projectContext, final ItemSelection selection) {

        // Stops when the provider's prepare returns false.
        if (!provider.prepare(context)) {
            return;
        }

        FileRootSettings settings = context.getCurrentItem();

        // The single entry and its URL are not checked again here; perform is where those cases
        // return false.
        EntryHolder target = selection.getSingle();

        RepositoryLayout matcher = new RepositoryLayout(settings.getSettings().getRepositoryLayout());

        WindowContext parent = context.windowContext;

        RepositoryUrl targetUrl = target.url;

        if (!matcher.isLayoutPath(targetUrl)) {
            // The explanation is passed to the window context together with this action's name,
            // and the subclass is not called.
            parent.putTrimmed(buildInvalidLayoutMessage(targetUrl), this.getName());

            return;
        }

        performOnContext(context, target.path);
    }

    public abstract void performOnContext(MainFrame context, RefreshState state);

    /**
     * Builds a message that names the rejected URL and the menu path to the copy command, then
     * wraps it at 80 columns.
     */
    private static String buildInvalidLayoutMessage(final RepositoryUrl target) {
        StringBuffer text = new StringBuffer();

        text.append("You can't create a tag/branch for ");
        text.append(target.toSvnUrl());
        text.append(", because this URL does not match trunk, tags or branches directory from the repository layout, specified in the Project Settings.");

        text.append("\nTo copy a part of your project to the repository, use ");
        text.append(MenuLabels2.getRepositoryMenu());
        text.append("|");
        text.append(CopyLabels.getCopyWcUrlLabel());
        text.append(".");

        return LineBreaker.breakLines(text.toString(), 80);
    }
}
