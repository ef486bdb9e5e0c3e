/*
 * Fetches the svn:ignore property of the single selected entry and hands it to a property dialog.
 * The fetch runs through UpdateRunner under the project's settings. The action is offered only
 * when the selection hint reports all items inactive. The source-based entry point always throws.
 */
package talvatra;

/**
 * Shows the svn:ignore property of a folder.
 *
 *
 */
public final class IgnoreListAction extends ProjectSelectionAction
{
    private final WindowContext actions;


    public IgnoreListAction(WindowContext a_actions)
    {
        actions = a_actions;

        setName(IgnoreStrings.getEditIgnoreTitle());
        setDescription(IgnoreStrings.getEditIgnoreDescription());
    }


    public final boolean perform(FileTargets a_targets, ItemSelection a_typeHint)
    {
        return a_typeHint.isAllInactive(true);
    }


    public final void performWithTarget(ProjectContext a_context, ItemSelection a_typeHint)
    {
        StatefulPanel dialog = new StatefulPanel();
        PropertyDialog ignoreList = new PropertyDialog(dialog, a_context, this.actions);
        // The hint is expected to hold exactly one entry, whose property is fetched.
        EntryHolder context = a_typeHint.getSingle();
        PropertyFetcher propertyFetcher = PropertyFetcher.ofProperty(context, "svn:ignore", ignoreList);
        UpdateRunner.execute(a_context.settings, propertyFetcher, ResourceKey.of("Get Property"));
    }


    public final void performWithSource(ProjectContext a_view, FileTargets a_targets)
    {
        throw new WrappedRuntimeException();
    }
}
