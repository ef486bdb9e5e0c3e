/*
 * Wraps a component in a JScrollPane and sets its preferred size in the static factory; the
 * private constructor means create is the only way to build one.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Scroll pane with a given preferred size.
 */
public final class SizedScrollPane extends JScrollPane {
  public static final SizedScrollPane create(JComponent view, Dimension preferredSize) {
    SizedScrollPane scrollPane = new SizedScrollPane(view);
    scrollPane.setPreferredSize(preferredSize);
    return scrollPane;
  }

  private SizedScrollPane(JComponent view) {
    super(view);
  }
}
