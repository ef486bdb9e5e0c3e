package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A row of radio buttons of which exactly one is selected.
 */
public final class RadioGroupBuilder {
  private final ButtonGroup group = new ButtonGroup();
  private final List items = new ArrayList();

  public final RadioButtonItem addItem(String label) {
    RadioButtonItem item = new RadioButtonItem(label, group);
    items.add(item);
    return item;
  }

  public final void forEachItem(MnemonicAssigner mnemonics) {
    for (Iterator i = items.iterator(); i.hasNext();) {
      mnemonics.addEditor((RadioButtonItem)i.next());
    }
  }

  /**
   * The buttons side by side, in the order they were added.
   */
  public final JComponent buildPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    for (Iterator i = items.iterator(); i.hasNext();) {
      panel.add(((RadioButtonItem)i.next()).getToolBar());
    }
    return panel;
  }
}
