package talvatra;

import java.awt.event.KeyEvent;

public final class KeyAwareTable extends SelectionTable {

  public KeyAwareTable(ComparableTableModel model) {
    super(model);
    // setup runs after the superclass constructor has taken the model.
    setup();
  }

  public final void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
  }

}
