/*
 * Combo box editor backed by a nine-column JTextField with a shared compound border. setItem shows
 * an object's toString, or empty text for null. getItem returns the typed text as a String rather
 * than the original object. Action listeners attach to the text field, the focus callbacks do
 * nothing, and the nested subclass only adds the UIResource marker.
 */
package talvatra;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;

public class TextComboBoxEditor implements ComboBoxEditor, FocusListener {
  /**
   * One border instance is shared by every editor; as a BorderUIResource it may be replaced when
   * the look and feel is installed again.
   */
  private static final Border defaultBorder = new BorderUIResource.CompoundBorderUIResource(new ComboEditorBorder(), new BasicBorders.MarginBorder());
  private final JTextField textField;

  public TextComboBoxEditor() {
    textField = new JTextField("", 9);
    textField.setBorder(defaultBorder);
  }

  public final Component getEditorComponent() {
    return textField;
  }

  public final void setItem(Object object) {
    if (object != null) {
      textField.setText(object.toString());
    } else {
      textField.setText("");
    }
  }

  public final Object getItem() {
    return textField.getText();
  }

  public final void selectAll() {
    textField.selectAll();
    // Selecting the text also requests focus for the text field.
    textField.requestFocus();
  }

  public final void focusGained(FocusEvent focusEvent) {
  }

  public final void focusLost(FocusEvent focusEvent) {
  }

  public final void addActionListener(ActionListener actionListener) {
    textField.addActionListener(actionListener);
  }

  public final void removeActionListener(ActionListener actionListener) {
    textField.removeActionListener(actionListener);
  }

  public static final class UIResourceEditor extends TextComboBoxEditor implements UIResource {
  }

}
