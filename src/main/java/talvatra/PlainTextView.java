package talvatra;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainView;

/**
 * PlainView with hooks a subclass overrides: setupPainter before each paint, paintLine for a line,
 * drawText for unselected text and getChildAllocation for the bounds of a line.
 */
public abstract class PlainTextView extends PlainView {
  public PlainTextView(Element element) {
    super(element);
  }

  public void paint(Graphics g, Shape a) {
    setupPainter();
    super.paint(g, a);
  }

  /**
   * Brings the font metrics up to date.
   */
  public void setupPainter() {
    updateMetrics();
  }

  protected final void drawLine(int line, Graphics g, int x, int y) {
    paintLine(line, g, x, y);
  }

  public void paintLine(int line, Graphics g, int x, int y) {
    super.drawLine(line, g, x, y);
  }

  protected final int drawUnselectedText(Graphics g, int x, int y, int startOffset, int endOffset) throws BadLocationException {
    return drawText(g, x, y, startOffset, endOffset);
  }

  public int drawText(Graphics g, int x, int y, int startOffset, int endOffset) throws BadLocationException {
    return super.drawUnselectedText(g, x, y, startOffset, endOffset);
  }

  protected final Rectangle lineToRect(Shape a, int line) {
    return getChildAllocation(a, line);
  }

  public Rectangle getChildAllocation(Shape a, int line) {
    return super.lineToRect(a, line);
  }
}
