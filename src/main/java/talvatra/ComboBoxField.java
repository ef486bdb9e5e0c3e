/*
 * Wraps an editable Swing JComboBox as a text input field. The combo box is built on first use by
 * getComboBox, and the text component, the focus listener and change notification all work through
 * its editor component. Items can be added one at a time or as a batch, and addTextListener turns
 * edits in the editor's document into change events.
 */
package talvatra;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public final class ComboBoxField extends TextFieldInput
{
  /**
   * One renderer instance is shared by the combo boxes of all ComboBoxField objects.
   */
  private static final ListCellRenderer itemRenderer = new ListItemRenderer();
  private JComboBox comboBox;

  public ComboBoxField(String label)
  {
    super(label);
  }

  /**
   * The cast fails unless the combo's editor component is a JTextComponent. Calling this creates
   * the combo box if it does not exist yet.
   */
  public final JTextComponent getTextComponent() {
    return (JTextComponent)getComboBox().getEditor().getEditorComponent();
  }

  public final JComponent createComponent()
  {
    return getComboBox();
  }

  /**
   * Always true, whatever the field holds.
   */
  public final boolean isReady()
  {
    return true;
  }

  public final void addItem(Object item)
  {
    getComboBox().addItem(item);
  }

  /**
   * A null collection is ignored. Changes are held back for the whole batch and delivered once in
   * finally, even if adding an item throws.
   */
  public final void addItems(Collection items)
  {
    if (items == null) {
      return;
    }

    this.changeEvent.beginBatch();
    try {
      Object item;
      for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
        item = iterator.next();
        addItem(item);
      }
    }
    finally {
      this.changeEvent.endBatch();
    } }

  /**
   * Removes every item from the combo box's list and returns nothing.
   */
  public final void getTrimmedText() {
    getComboBox().removeAllItems();
  }

  /**
   * Builds the combo box on the first call and returns the same instance after that. Every other
   * member reaches the combo through this method, so the setup runs only once, whichever member is
   * called first.
   */
  public final JComboBox getComboBox()
  {
    if (this.comboBox == null) {
      this.comboBox = new JComboBox();
      this.comboBox.setEditable(true);
      this.comboBox.setFocusable(false);
      // Swing hands the combo's focusable flag on to its editor; the editor itself takes focus.
      this.comboBox.getEditor().getEditorComponent().setFocusable(true);

      this.comboBox.setRenderer(itemRenderer);

      this.comboBox.getEditor().getEditorComponent().addFocusListener(getFocusListener());
    }

    return this.comboBox;
  }

  /**
   * Does nothing when the editor is not a JTextField. Each call adds another listener, so calling
   * it twice fires fireChanged twice per edit.
   */
  public final void addTextListener() {
    ComboBoxEditor editor = getComboBox().getEditor();

    if ((editor.getEditorComponent() instanceof JTextField))
    {
      JTextField editorField;
      (editorField = (JTextField)editor.getEditorComponent()).getDocument().addDocumentListener(new DocumentListener()
      {
        public final void insertUpdate(DocumentEvent event)
        {
          ComboBoxField.this.fireChanged();
        }

        public final void removeUpdate(DocumentEvent event) {
          ComboBoxField.this.fireChanged();
        }

        // Attribute-only changes are ignored; only inserted or removed text counts as a change.
        public final void changedUpdate(DocumentEvent event) {
        }
      });
    }
  }
}
