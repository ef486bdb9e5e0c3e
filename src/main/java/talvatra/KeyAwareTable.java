package talvatra;

import java.awt.event.KeyEvent;

public final class KeyAwareTable extends SelectionTable {

  public KeyAwareTable(ComparableTableModel model) {
    super(model);
    // initialize runs after the superclass constructor has taken the model.
    initialize();
  }

  public final void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
  }

}
