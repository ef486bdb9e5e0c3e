/*
 * Password form field. getTextComponent and createComponent return the same 20-column
 * JPasswordField, so the form lays out, reads and resizes one component.
 */
package talvatra;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

/**
 * A labelled field for a password; its text is not shown.
 */
public final class LabeledTextField extends TextFieldInput {
  private final JPasswordField passwordField = new JPasswordField(20);

  public LabeledTextField(String label) {
    super(label);
  }

  public final JTextComponent getTextComponent() {
    return passwordField;
  }

  public final JComponent createComponent() {
    return passwordField;
  }

  /**
   * Null for an empty field.
   */
  public final String getValue() {
    // getPassword returns a char array. An empty array maps to null, so callers get no password
    // rather than an empty string.
    char[] password = passwordField.getPassword();
    return password.length > 0 ? new String(password) : null;
  }

  public final void setText(String password) {
    passwordField.setText(password);
  }

  public final void setColumns(int columns) {
    passwordField.setColumns(columns);
  }

  public final void setEnabled(boolean enabled) {
    setEnabled2(enabled);
  }
}
