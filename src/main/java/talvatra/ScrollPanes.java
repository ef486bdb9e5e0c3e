/*
 * Wraps a component in a scroll pane with a given preferred size, so layouts size the pane rather
 * than the view.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Creates scroll panes.
 */
public final class ScrollPanes {
  public static final JScrollPane create(JComponent view, Dimension preferredSize) {
    JScrollPane scrollPane = new JScrollPane(view);
    scrollPane.setPreferredSize(preferredSize);
    return scrollPane;
  }
}
