package talvatra;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Scrolls the panes of a compare view when the mouse wheel turns over the strip between them. The
 * last pane gets the event; the panes follow each other.
 */
public final class ZoomWheelListener implements MouseWheelListener {
  private final JComponent strip;
  private final ComponentHost host;

  public ZoomWheelListener(JComponent strip, ComponentHost host) {
    this.strip = strip;
    this.host = host;
    strip.addMouseWheelListener(this);
  }

  public final void mouseWheelMoved(MouseWheelEvent e) {
    JScrollPane target = null;
    for (Iterator i = host.getModel().getItems(); i.hasNext();) {
      target = ((EditorViewport)i.next()).scrollPane;
    }
    target.dispatchEvent(SwingUtilities.convertMouseEvent(strip, e, target));
  }
}
