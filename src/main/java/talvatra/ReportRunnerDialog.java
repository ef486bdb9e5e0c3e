/*
 * Lets the user edit the DiffViewSettings held by a ReportRunner. onOpen copies the current tab
 * size and three flags into the editors, validate accepts only a tab size that parses as an
 * integer above 0, and onAccept writes the editors back into the settings. buildPanel registers
 * mnemonics for the four editors and lays them out one per row.
 */
package talvatra;

import javax.swing.JComponent;

/**
 * Options of a compare view: tab size, white space and line numbers, and whether differences in
 * white space count. OK writes them into the view's settings.
 */
public final class ReportRunnerDialog extends Dialog {
    private final DiffViewSettings settings;
    private final TextFieldEditor tabSizeField = new TextFieldEditor("Tab Size");
    private final LabeledInput showWhiteSpaces = new LabeledInput("Show White Space");
    private final LabeledInput showLineNumbers = new LabeledInput("Show Line Numbers");
    private final LabeledInput ignoreWhiteSpaces = new LabeledInput("Ignore White Space Differences");

    public ReportRunnerDialog(ReportRunner location, InputFailureHandler failureHandler) {
        super(failureHandler);
        // The dialog keeps the same settings object the ReportRunner holds, so the writes in
        // onAccept reach every holder of that object.
        this.settings = location.report;
        title = "Compare Options";
        tabSizeField.setColumnCount(3);
    }

    public void onOpen() {
        super.onOpen();
        // The editors are reloaded from the settings on every open, so edits left in a cancelled
        // dialog are replaced by the stored values next time.
        tabSizeField.setText2(String.valueOf(settings.getTabSize()));
        showWhiteSpaces.setChecked(settings.showWhiteSpaces);
        showLineNumbers.setChecked(settings.showLineNumbers);
        ignoreWhiteSpaces.setChecked(settings.ignoreWhiteSpaces);
    }

    public void validate() throws InvalidInputException {
        try {
            // trim lets " 4 " pass, while "0", "-3", "abc" or an empty field all reach the throw,
            // the last two through NumberFormatException.
            if (Integer.parseInt(tabSizeField.getText2().trim()) > 0) {
                return;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new InvalidInputException(tabSizeField, "Please enter a tab size greater than 0.");
    }

    /**
     * The settings change only when the input was valid and the dialog closed.
     */
    public void onAccept() {
        super.onAccept();
        // The settings are written only when index is 2; for any other value they stay as they
        // were.
        if (index != 2) {
            return;
        }
        // The text is trimmed and parsed the same way as in validate, so a value that passed there
        // parses here too.
        settings.setTabSize(Integer.parseInt(tabSizeField.getText2().trim()));
        settings.showWhiteSpaces = showWhiteSpaces.isChecked();
        settings.showLineNumbers = showLineNumbers.isChecked();
        settings.ignoreWhiteSpaces = ignoreWhiteSpaces.isChecked();
    }

    public JComponent buildPanel() {
        // All four editors are registered before assignMnemonics runs, so the assignment sees
        // every label at once.
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        mnemonics.addEditor(tabSizeField);
        mnemonics.addEditor(showWhiteSpaces);
        mnemonics.addEditor(showLineNumbers);
        mnemonics.addEditor(ignoreWhiteSpaces);
        mnemonics.assignMnemonics();

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();

        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();

        // The editors take positions 0, 2, 4 and 6, leaving the positions between them without an
        // editor.
        builder.addEditor(tabSizeField, 0, 0);
        builder.addEditor(showWhiteSpaces, 2, 0);
        builder.addEditor(showLineNumbers, 4, 0);
        builder.addEditor(ignoreWhiteSpaces, 6, 0);

        return builder.panel;
    }
}
