/*
 * Collects the search text, whether case matters and the direction. createSearcher builds a
 * TextSearcher from the text and the Match Case box, while isFirstRun reports the direction from
 * the Search Backward box. The field keeps its text between showings.
 */
package talvatra;

import javax.swing.JComponent;

/**
 * Asks for the text to find, whether case matters and the direction.
 */
public final class FindDialog extends OkCancelDialogPanel {
  private final TextFieldEditor searchField = new TextFieldEditor("Find");
  private final LabeledInput matchCase = new LabeledInput("Match Case");
  private final LabeledInput backward = new LabeledInput("Search Backward");

  public FindDialog() {
    title = DiffStrings.getCycleTitle();
    searchField.setColumnCount(30);
  }

  /**
   * Selects the last search text, so typing replaces it.
   */
  public final void refresh() {
    // Selecting the old text keeps it available to search again while letting new typing replace
    // it.
    searchField.getTextField().selectAll();
  }

  public final TextSearcher createSearcher() {
    // The direction is not part of the searcher, so callers must read it separately through
    // isFirstRun.
    return new TextSearcher(searchField.getText2(), matchCase.isChecked());
  }

  /**
   * Whether the first search runs forward.
   */
  public final boolean isFirstRun() {
    // Leaving Search Backward unchecked returns true, meaning the search runs forward.
    return !backward.isChecked();
  }

  public JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(searchField);
    mnemonics.addEditor(matchCase);
    mnemonics.addEditor(backward);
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

    // The three editors go at positions 0, 2 and 4, one for each pair of rows added above.
    builder.addEditor(searchField, 0, 0);
    builder.addEditor(matchCase, 2, 0);
    builder.addEditor(backward, 4, 0);

    return builder.panel;
  }
}
