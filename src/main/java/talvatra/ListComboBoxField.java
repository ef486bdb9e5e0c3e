/*
 * Form field backed by a ListComboBoxModel and shown as a JComboBox. Every item-state change in
 * the box fires the field's change event. setItems and replaceItems wrap their model updates in a
 * change-event batch so that the updates are reported together.
 */
package talvatra;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ListComboBoxField extends FormField {

  private final ListComboBoxModel model = new ListComboBoxModel();

  public ListComboBoxField(String s) {
    super(s, null);
  }

  public final JComponent createComponent() {
    JComboBox box;

    (box = new JComboBox(model)).addItemListener(new ItemListener() {
      public final void itemStateChanged(ItemEvent event) {
        ListComboBoxField.this.fireChanged();
      }
    });

    box.setRenderer(new ListItemRenderer());

    return box;
  }

  /**
   * Never blocks the form; any selection, including none, is accepted.
   */
  public final boolean isReady() {
    return true;
  }

  public final int getItemCount() {
    return model.getSize();
  }

  public final List getItems() {
    int size = model.getSize();
    List list = new ArrayList(size);
    for (int i = 0; i < size; i++) {
      list.add(model.getElementAt(i));
    }
    return list;
  }

  public final JComboBox getComboBox() {
    // Casts whatever getToolBar returns to JComboBox.
    return (JComboBox) getToolBar();
  }

  public final void addItem(Object o) {
    model.addElement(o);
  }

  /**
   * A null list is ignored, and the items are appended to the existing ones rather than replacing
   * them.
   */
  public final void setItems(List list) {
    if (list == null) {
      return;
    }
    changeEvent.beginBatch();

    try {
      model.addElements(list);
    } finally {
      changeEvent.endBatch();
    }
  }

  public final void clearItems() {
    model.clearElements();
  }

  public final int getSelectedIndex() {
    return model.indexOfSelectedItem();
  }

  /**
   * Reads the model's selectedItem field directly instead of asking the combo box.
   */
  public final Object getSelectedItem() {
    return model.selectedItem;
  }

  /**
   * A null list is treated as empty, so passing null clears the model.
   */
  public final void replaceItems(List list) {
    changeEvent.beginBatch();
    try {
      if (list == null) {
        list = Collections.EMPTY_LIST;
      }

      model.replaceElements(list);
    } finally {
      changeEvent.endBatch();
    }
  }

  /**
   * Fires a change explicitly after the combo-box update, in addition to any event raised by the
   * item listener.
   */
  public final void setSelectedIndex2(int i) {
    getComboBox().setSelectedIndex(i);
    fireChanged();
  }

  public final void setSelectedItem2(Object o) {
    getComboBox().setSelectedItem(o);
    fireChanged();
  }
}
