/*
 * Plain-text view that reserves a left gutter for line numbers and paints text through its own
 * TabPainter. Each horizontal mapping shifts by the gutter width: the preferred width grows by it,
 * modelToView adds it, and viewToModel subtracts it. Tab stops are measured from tabOrigin, which
 * getChildAllocation sets to the allocation's x. paintLine calls TextRowPainter before and after
 * painting the text, and the two draw methods differ only in the highlight color they set.
 * setupPainter must run before any painting, because painter stays null until then.
 */
package talvatra;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;

public final class TabStopView extends PlainTextView {
  private TabPainter painter;
  private int tabOrigin;
  public final DisplayStyle context;
  private final ColorCellPainter highlights;
  private final ChainedPainter highlightPainter;

  public TabStopView(DisplayStyle context, Element element) {
    super(element);

    Preconditions.checkNotNull(context);
    this.context = context;

    this.highlights = new ColorCellPainter();
    this.highlightPainter = new ChainedPainter(this.highlights);
  }

  /**
   * A document with no lines reports 0 on both axes. Axis 0, the horizontal axis, adds the gutter
   * width.
   */
  public final float getPreferredSpan(int axis) {
    Document document = getDocument();
    Element rootElement = document.getDefaultRootElement();
    if (rootElement.getElementCount() == 0) {
      return 0.0F;
    }
    float span = super.getPreferredSpan(axis);
    if (axis == 0) {
      span += this.context.getLineNumberRenderer().getWidth(this);
    }
    return span;
  }

  /**
   * Rejects every position when the document has no lines. The rectangle returned by super is
   * shifted right in place by the gutter width.
   */
  public final Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
    Document document = getDocument();
    Element rootElement = document.getDefaultRootElement();
    if (rootElement.getElementCount() == 0) {
      throw new BadLocationException("", pos);
    }
    Rectangle bounds = (Rectangle) super.modelToView(pos, a, b);
    Rectangle allocation = bounds;
    allocation.x += this.context.getLineNumberRenderer().getWidth(this);
    return allocation;
  }

  public final int viewToModel(float x, float y, Shape a, Position.Bias[] biasReturn) {
    // Reverses modelToView by subtracting the gutter width before delegating. For example, with a
    // 40 px gutter, x 100 maps like x 60 without a gutter.
    return super.viewToModel(x - this.context.getLineNumberRenderer().getWidth(this), y, a, biasReturn);
  }

  public final int getTabSize() {
    return this.context.getTabSize();
  }

  /**
   * A tab is getTabSize times the width of 'm', and a zero width returns x unchanged instead of
   * dividing by zero. Example: tabOrigin 40, 'm' 8 px and tab size 4 give size 32. Then x 100
   * gives (100-40)/32 = 1 and the result 40 + 2*32 = 104. A point exactly on a stop, such as x 72,
   * also moves on to 104.
   */
  public final float nextTabStop(float x, int tabOffset) {
    int spaceSize = metrics.charWidth('m');
    int size = getTabSize() * spaceSize;
    if (size == 0) {
      return x;
    }
    // tab stops are measured from the left edge of the text, not of the view
    int l = ((int) x - this.tabOrigin) / size;

    return this.tabOrigin + (l + 1) * size;
  }

  /**
   * The painter's tabOrigin is set to the gutter width, and super paints the text at x + lnWidth,
   * so text starts right after the gutter.
   */
  public final void paintLine(int line, Graphics g, int x, int y) {
    Element element = getElement().getElement(line);
    TextLine lineElement = (TextLine) element;

    TextLineDecorator lineContentProvider = getSyntaxDocument().owner;

    int lnWidth = this.context.getLineNumberRenderer().getWidth(this);

    this.painter.tabOrigin = lnWidth;
    TextRowPainter.paintRow(this, g, lineElement, y);
    // Selection highlights for this line are chained over the decorator's view of the line.
    this.highlightPainter.overlay = lineContentProvider.getView(lineElement);

    super.paintLine(line, g, x + lnWidth, y);

    TextRowPainter.paintRowLines(this, g, lineElement, y);
  }

  public final void setupPainter() {
    super.setupPainter();
    this.painter = new TabPainter(getPaintFontMetrics(), this, this.context.isShowWhiteSpaces(), this.context.getForegroundColor(), this.context.getDisabledColor());
  }

  public final int drawText(Graphics graphics, int x, int y, int startOffset, int endOffset) throws BadLocationException {
    graphics.setColor(getContainer().getForeground());
    Document document = getDocument();
    Segment segment = new Segment();
    document.getText(startOffset, endOffset - startOffset, segment);
    // A null color means unselected text is painted with no highlight.
    this.highlights.color = null;
    return this.painter.paintSegment(segment, x, y, graphics, startOffset, this.highlightPainter);
  }

  public final int drawSelectedText(Graphics graphics, int x, int y, int startOffset, int endOffset) throws BadLocationException {
    graphics.setColor(getContainer().getForeground());
    Document document = getDocument();
    Segment segment = new Segment();
    document.getText(startOffset, endOffset - startOffset, segment);
    TextEditor editor = (TextEditor) getContainer();
    boolean visible = editor.getCaret().isSelectionVisible();
    // Selected text is highlighted only while the caret shows the selection; otherwise it is drawn
    // like normal text.
    this.highlights.color = visible ? editor.getSelectionColor() : null;

    return this.painter.paintSegment(segment, x, y, graphics, startOffset, this.highlightPainter);
  }

  public final Rectangle getChildAllocation(Shape shape, int windocIndex) {
    Rectangle bounds = super.getChildAllocation(shape, windocIndex);
    // Records the allocation's left edge as the origin that nextTabStop measures from.
    this.tabOrigin = bounds.x;
    return bounds;
  }

  public final EditorDocument getSyntaxDocument() {
    return (EditorDocument) getDocument();
  }

  public final FontMetrics getPaintFontMetrics() {
    return metrics;
  }
}
