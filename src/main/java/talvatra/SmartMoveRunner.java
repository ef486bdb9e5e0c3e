/*
 * Takes a selected set and, inside EdtUtils.runAndWait, shows a message if the set is empty.
 * Otherwise it puts the set into the smart move dialog and shows it. When the window context
 * accepts the dialog, it runs a MoveCopyBatch through UpdateRunner under the project's settings,
 * using the dialog's current selection.
 */
package talvatra;

import java.util.Set;

/**
 * Runs a smart move on multiple selected entries.
 *
 *
 */
public final class SmartMoveRunner implements SetListener
{
    private final SmartMoveDialog context;
    private final ProjectContext view;
    private final WindowContext actions;


    public SmartMoveRunner(SmartMoveDialog a_context, ProjectContext a_view, WindowContext a_actions)
    {
        context = a_context;
        view = a_view;
        actions = a_actions;
    }


    public final void accept(final Set selection)
    {
        EdtUtils.runAndWait(new Runnable()
        {
            public final void run()
            {
                if (selection.isEmpty()) {
                    actions
                            .putTrimmed(
                                    SelectionStrings.getMessage(),
                                    SelectionStrings.getTitle());
                    return;
                }

                // The selection is set before the dialog is shown so that the dialog starts from
                // the incoming entries.
                context.setSelection(selection);

                if (!actions.contains(context)) {
                    return;
                }
                // The batch uses the selection read back from the dialog rather than the incoming
                // set.
                Set filtered = context.getSelection();
                UpdateRunner
                        .execute(
                                view.settings,
                                new MoveCopyBatch(filtered),
                                ResourceKey.of("Smart Move"));
            }
        });
    }
}
