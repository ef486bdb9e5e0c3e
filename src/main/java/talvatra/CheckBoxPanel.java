package talvatra;

import javax.swing.JComponent;

public final class CheckBoxPanel extends Dialog {
  private final LabeledInput checkBox;

  public CheckBoxPanel() {
    super(InputFailureHandler.getInstance());
    title = AddActionText.getShortTitle();
    checkBox = new LabeledInput(AddActionText.getRecurseLabel());
    // The recurse option defaults to checked, and resetState restores that same default.
    checkBox.setChecked(true);
    initialize();
  }

  /**
   * Nothing to check, since a single checkbox has no invalid state.
   */
  public final void validateInput() {
  }

  public final JComponent createComponent() {
    return FormPanelBuilder.buildCompactPanel(checkBox);
  }

  public final void resetState() {
    super.resetState();
    checkBox.setChecked(true);
  }

  public final boolean isChecked() {
    return checkBox.isChecked();
  }
}
