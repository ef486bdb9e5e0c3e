/*
 * Builds a panel around a RepoInfo model. It holds a description note, a label that follows the
 * model, four buttons bound to the model's back, next, finish and cancel actions, the model's own
 * component, and a busy toggle driven by the task runner's executor. The toggle's busy callback
 * passes the negated flag to the dialog and the flag itself to the model. Going non-idle clears
 * the model. Results from OperationCallback go to the toggle, and the getters expose the model's
 * selected path and revision.
 */
package talvatra;

import javax.swing.JButton;
import javax.swing.JComponent;

public final class ToolbarPanel
    implements OperationCallback
{
    private final RepoInfo model;
    public final JComponent panel;
    private final ExecutorToggle toggle;

    public ToolbarPanel(RepositoryBrowserDialog selectionPanel, ModalTaskRunner taskRunner)
    {
        Preconditions.checkNotNull(selectionPanel);
        Preconditions.checkNotNull(taskRunner);

        // The callbacks look the model up when they run rather than capturing it, because the
        // model field is assigned only after the toggle is created.
        this.toggle = new ExecutorToggle(taskRunner.executor)
        {
            public final void onBusyChanged(boolean forceSync)
            {
                selectionPanel.setBusy(!forceSync);
                ToolbarPanel.getModel(ToolbarPanel.this).setBusy(forceSync);
            }

            public final void onIdleChanged(boolean mode)
            {
                super.onIdleChanged(mode);
                if (!mode)
                {
                    ToolbarPanel.getModel(ToolbarPanel.this).clear();
                }
            }
        };

        // The model must be assigned before buildPanel, which creates the buttons and components
        // from it.
        this.model = new RepoInfo(this);
        this.panel = buildPanel();
    }

    public final void onResult(OperationHandler handler)
    {
        toggle.handleResult(handler);
    }

    public final void onCancel()
    {
    }

    /**
     * Only profile is checked for null; path and revision reach the model as given.
     */
    public final void updateRow(RepositoryProfile profile, RepositoryPath path, Long revision)
    {
        Preconditions.checkNotNull(profile);
        model.update(profile, path, revision);
    }

    public final RepositoryPath getSelectedItem()
    {
        return model.getSelectedItem();
    }

    public final Long getRevision()
    {
        return model.revision;
    }

    private JComponent buildPanel()
    {
        FormPanelBuilder builder;
        JButton result = ActionFactory.createButton(RepoInfo.backAction(model));
        JButton button = ActionFactory.createButton(RepoInfo.nextAction(model));
        JButton bugButton = ActionFactory.createButton(RepoInfo.finishAction(model));
        JButton helpButton = ActionFactory.createButton(RepoInfo.cancelAction(model));

        MnemonicAssigner assigner;
        (assigner = MnemonicAssigner.create()).addButton(button);
        assigner.addButton(result);
        assigner.addButton(bugButton);
        assigner.addButton(helpButton);
        assigner.assignMnemonics();

        (builder = new FormPanelBuilder()).addRowRightStretched();
        builder.addRowLeftStretched2();
        builder.addRowLeftStretched();
        builder.addRowLeft();
        builder.addRowLeft3();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowRight();
        builder.addRowLeft2();
        builder.addRowLeft();

        builder.addComponent(new NoteTextArea(RepositoryBrowserTexts.browserDescription()), 0, 0, 1, 3);
        builder.addComponent(new RepositoryLabelUpdater(model).label, 2, 0, 1, 3);
        // The buttons take 4, 6, 8 and 10 on the first index with second index 2. The model
        // component at 4,0 spans 8 by 1, covering 4 through 11 beside them.
        builder.addComponent(result, 4, 2);
        builder.addComponent(button, 6, 2);
        builder.addComponent(bugButton, 8, 2);
        builder.addComponent(helpButton, 10, 2);
        builder.addComponent(model.getComponent(), 4, 0, 8, 1);
        // The toggle goes last at 13 and spans 1 by 3, like the note and the label above.
        builder.addComponent(toggle.component, 13, 0, 1, 3);

        return builder.panel;
    }

    public static final RepoInfo getModel(ToolbarPanel toolbar)
    {
        return toolbar.model;
    }
}
