/*
 * A dialog panel with one Value text field, shown over the active window to read a value.
 */
package talvatra;

import javax.swing.JComponent;

public final class ParameterPanel extends OkCancelDialogPanel {
  private final TextFieldEditor valueField;

  public ParameterPanel() {
    this.title = "Enter parameter";
    valueField = new TextFieldEditor("Value");
    initialize();
  }

  public final JComponent buildPanel() {
    return FormPanelBuilder.buildCompactPanel(valueField);
  }

  public final String readValue(String parameter) {
    // Shows and checks the dialog first; whatever the field holds afterward is returned.
    Dialogs.showAndCheck(this, Dialogs.getActiveWindow());
    return valueField.getText();
  }
}
