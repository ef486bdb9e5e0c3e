/*
 * Builds a fixed form showing a title note, the session editor, one action button and a management
 * hint, and exposes it through getComponent. The form is built once in the constructor, after
 * title is set, because buildComponent reads it. On entering a page the panel hands its state to
 * the context and then signals that the page was entered.
 */
package talvatra;

import javax.swing.JButton;
import javax.swing.JComponent;

public final class ActionPanel extends SessionController {
    private final String title;
    private final JComponent component;

    public ActionPanel(OperationExecutor model, WindowContext frame, String title) {
        super(model, frame);

        this.title = title;
        component = buildComponent();
    }

    public JComponent getComponent() {
        return component;
    }

    /**
     * The context must also be a ContextListener; the state is delivered to it before pageEntered
     * is called.
     */
    public void onEnter(PageContext context) {
        ((ContextListener) context).accept(getState());
        context.pageEntered();
    }

    private JComponent buildComponent() {
        final JButton button = ActionFactory.createButton(handler);

        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        mnemonics.addEditor(session);
        mnemonics.addButton(button);
        mnemonics.assignMnemonics();

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();

        builder.addRowLeft();
        builder.addRowLeft(10);
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();

        builder.addComponent(new NoteTextArea(title), 0, 0, 1, 3);
        builder.addEditor(session, 2, 0);

        builder.addComponent(button, 4, 2, 1, 1, false,  false, false, true);
        builder.addComponent(new NoteTextArea(ManageStrings.getManageHint()), 6, 0, 1, 3);

        return builder.panel;
    }
}
