/*
 * Dialog with a single recurse check box, titled for the add action; isChecked reports the box's
 * state.
 */
package talvatra;

import javax.swing.JComponent;

public final class CheckBoxPanel extends Dialog {
  private final LabeledInput checkBox;

  public CheckBoxPanel() {
    super(InputFailureHandler.getInstance());
    title = AddActionText.getShortTitle();
    checkBox = new LabeledInput(AddActionText.getRecurseLabel());
    // The recurse option defaults to checked, and reset restores that same default.
    checkBox.setChecked(true);
    initialize();
  }

  /**
   * Left empty because a check box has no value to reject, so any state passes.
   */
  public final void validate() {
  }

  public final JComponent buildPanel() {
    return FormPanelBuilder.buildCompactPanel(checkBox);
  }

  public final void reset() {
    super.reset();
    checkBox.setChecked(true);
  }

  public final boolean isChecked() {
    return checkBox.isChecked();
  }
}
