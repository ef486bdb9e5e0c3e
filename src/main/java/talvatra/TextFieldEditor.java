/*
 * Text input that builds its JTextField lazily on first access and tags it with a client property
 * pointing back to this editor. Change notification is opt-in. One listener fires on every insert
 * or remove, and the other fires only when focus leaves with text that differs from when focus
 * came. Text and enabled state are forwarded to superclass helpers.
 */
package talvatra;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class TextFieldEditor extends TextFieldInput {

  /**
   * Client property key under which each created field stores its owning editor.
   */
  public static final Object OWNER_KEY = new Object();
  private JTextField textField;
  /**
   * Starts from the superclass's own isReady result, taken during construction; after that,
   * isReady returns this field.
   */
  public boolean unlimitedLength = super.isReady();

  public TextFieldEditor(String text) {
    super(text);
  }

  public final JTextComponent getTextComponent() {
    return this.getTextField();
  }

  public JComponent createComponent() {
    return this.getTextComponent();
  }

  public boolean isReady() {
    return this.unlimitedLength;
  }

  public final JTextField getTextField() {
    if(this.textField == null) {
      this.textField = this.createTextField();
      // Runs only when the field is first created, so the focus listener is added once however
      // often this getter is called.
      this.textField.addFocusListener(this.getFocusListener());
    }

    return this.textField;
  }

  public final void setColumnCount(int columns) {
    this.getTextField().setColumns(columns);
    // Pinning the minimum to the preferred size keeps layouts from shrinking the field below its
    // column width; with 0 columns the minimum is left alone.
    if(columns > 0) {
      this.getTextField().setMinimumSize(this.getTextField().getPreferredSize());
    }

  }

  public final void setColumnWidth(int width) {
      JTextField field;
    (field = this.getTextField()).setColumns(0);
    Dimension minimumSize = field.getMinimumSize();
    SwingUtils.setFixedSize(field, new Dimension(width, minimumSize.height));
  }

  public final void addDocumentChangeListener() {
    this.getTextField().getDocument().addDocumentListener(new DocumentListener() {
      public final void insertUpdate(DocumentEvent event) {
        TextFieldEditor.this.fireChanged();
      }

      public final void removeUpdate(DocumentEvent event) {
        TextFieldEditor.this.fireChanged();
      }

      // Attribute-only changes are not treated as text edits.
      public final void changedUpdate(DocumentEvent event) {
      }
    });
  }

  public final void addFocusChangeListener() {
    this.getTextField().addFocusListener(new FocusListener() {
      public String previousText;

      public final void focusGained(FocusEvent event) {
        this.previousText = TextFieldEditor.this.getTextField().getText();
      }

      public final void focusLost(FocusEvent event) {
        String text = TextFieldEditor.this.getTextField().getText();
        // Typing and then restoring the original text before leaving the field fires nothing.
        if(!Comparators.equalsNullSafe((Object)this.previousText, (Object)text)) {
          TextFieldEditor.this.fireChanged();
        }

      }
    });
  }

  /**
   * The trimmed text, empty for empty or blank text.
   */
  public final String getText() {
    return getText2();
  }

  public final void setText(String text) {
    setText2(text);
  }

  public final void setEnabled(boolean enabled) {
    setEnabled2(enabled);
  }

  public JTextField createTextField() {
    JTextField field;
    (field = new JTextField()).putClientProperty(OWNER_KEY, this);
    return field;
  }
}
