package talvatra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The strip between the two stacked panes of a comparison; the mouse wheel over it scrolls them.
 */
public class ViewportConnector extends JComponent {
  public final EditorViewport upper;
  public final EditorViewport lower;

  public ViewportConnector(EditorViewport upper, EditorViewport lower) {
    this.upper = upper;
    this.lower = lower;
    setPreferredSize(new Dimension(0, 6));
  }

  protected void paintComponent(Graphics g) {
    g.setColor(Color.gray);
    g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);
  }
}
