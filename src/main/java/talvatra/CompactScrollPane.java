package talvatra;

import javax.swing.JScrollPane;

/**
 * A scroll pane without a vertical scroll bar, for a view scrolled together with another one.
 */
public final class CompactScrollPane extends JScrollPane {

  public CompactScrollPane() {
    super(VERTICAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_AS_NEEDED);
  }
}
