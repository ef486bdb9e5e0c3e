package talvatra;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Shows a component, scrolled when needed, at a fixed preferred size.
 */
public final class SizedComponent extends JScrollPane {
  private SizedComponent(JComponent view, Dimension size) {
    super(view);
    setPreferredSize(size);
  }

  public static SizedComponent create(JComponent view, Dimension size) {
    return new SizedComponent(view, size);
  }
}
