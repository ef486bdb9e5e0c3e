package talvatra;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Lock dialog: a comment for the locks and whether to steal locks held elsewhere. The same
 * object is shown again with the last values.
 */
public final class LockOptions extends Dialog {
    private final JTextArea commentArea = new JTextArea(4, 40);
    private final LabeledInput checkBox = new LabeledInput(LockStrings.getStealLocksHint());

    public LockOptions() {
        super(new InputFailureHandler());
        title = LockStrings.getLockFilesTitle();
    }

    /**
     * There is no input that could be invalid; an empty comment is allowed.
     */
    public void validate() throws InvalidInputException {
    }

    public JComponent buildPanel() {
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        mnemonics.addEditor(checkBox);

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();

        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addComponent(new JLabel(LockStrings.getCommentHeader()), 0, 0);
        builder.addComponent(new JScrollPane(commentArea), 2, 0);
        builder.addEditor(checkBox, 4, 0);

        return builder.panel;
    }

    public String getComment() {
        return commentArea.getText();
    }

    public boolean isSteal() {
        return checkBox.isChecked();
    }
}
