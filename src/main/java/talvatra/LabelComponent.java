package talvatra;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * A form field that shows a text the user can select and copy but not edit.
 */
public final class LabelComponent extends FormField {
  private final JTextField textField = new JTextField();

  /**
   * The text sits in a box drawn with the look and feel's "LabelComponent.border".
   */
  public static final LabelComponent create(String label) {
    LabelComponent field = new LabelComponent(label);
    field.textField.setBorder(UIManager.getBorder("LabelComponent.border"));
    return field;
  }

  /**
   * The text is drawn without a box, like a plain label.
   */
  public static final LabelComponent createCompact(String label) {
    LabelComponent field = new LabelComponent(label);
    field.textField.setBorder(null);
    field.textField.setOpaque(false);
    return field;
  }

  private LabelComponent(String label) {
    super(label, null);
    textField.setEditable(false);
  }

  /**
   * The text fills the width of its columns, so a text set later is seen whole.
   */
  public final boolean isReady() {
    return true;
  }

  public final JComponent createComponent() {
    return textField;
  }

  public final void setText(String text) {
    textField.setText(text);
    textField.setCaretPosition(0);
  }

  public final void setColumns(int columns) {
    textField.setColumns(columns);
  }
}
