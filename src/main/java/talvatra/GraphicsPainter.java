/*
 * Callback that draws into a Graphics from the given coordinate and extent arguments.
 */
package talvatra;

import java.awt.Graphics;

public abstract interface GraphicsPainter {
  public void paint(Graphics g, int x, int cx, int y, int cy, int bottom, int right);
}
