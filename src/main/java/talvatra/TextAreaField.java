package talvatra;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A multi-line text form field in a scroll pane.
 */
public class TextAreaField extends FormField {
  private final JTextArea textArea = new JTextArea(5, 40);

  public TextAreaField(String label) {
    super(label, null);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
  }

  public final JComponent createComponent() {
    return new JScrollPane(textArea);
  }

  /**
   * The area grows with the form.
   */
  public final boolean isReady() {
    return true;
  }

  /**
   * Null when the text is empty or only whitespace.
   */
  public final String getText() {
    String text = textArea.getText();
    return text.trim().length() == 0 ? null : text;
  }

  public final void setText(String text) {
    textArea.setText(text != null ? text : "");
    textArea.setCaretPosition(0);
  }

  public final void setEditable(boolean editable) {
    textArea.setEditable(editable);
  }
}
