package talvatra;

import java.awt.Point;

public final class TextViewUtil {

  /**
   * This method returns the node the caret is currently over.
   */
  public static TextLine getCaretNode(EditorViewport pane) {
    TextEditor textComponent = pane.editor;
    int offset = textComponent.getCaretPosition();
    // A negative caret position yields null instead of a line lookup.
    if (offset < 0) {
      return null;
    }

    EditorDocument document = textComponent.getEditorDocument();
    return document.rootElement.getLineAt(offset);
  }

  /**
   * This method scrolls the view so that the target's middle is at the given fraction of the view height.
   */
  public static void scrollToFraction(EditorViewport pane, PairProvider target, double fraction) {
    // A fraction of 0 puts the target's middle at the top of the view, and 1 puts it at the
    // bottom.
    Preconditions.check(0.0 <= fraction && fraction <= 1.0);

    TextEditor textComponent = pane.editor;
    int height = pane.getViewRect().height;
    // The horizontal position is never positive. For example, an editor width of 800 and a view
    // width of 600 give 0.
    int xPos = Math.min(0, pane.editor.getWidth() - pane.getViewRect().width);

    int top = RowGeometry.topOf(textComponent, target);
    int bottom = RowGeometry.bottomOf(textComponent, target);

    // Target middle minus the fraction of the view height, then clamped. For example, top 1000,
    // bottom 1040, height 400 and fraction 0.25 give 920 before clamping.
    int y0 = IntMath.clamp(0, IntMath.clamp(0, RoundingUtil.roundToInt(top + (bottom - top) * 0.5) - RoundingUtil.roundToInt(height * fraction), top), textComponent.getHeight() - height);

    pane.setViewPosition(new Point(xPos, y0));
  }

  /**
   * This method moves the caret to the start of the target's line.
   */
  public static void moveCaretTo(EditorViewport pane, PairProvider target) {
    TextEditor textComponent = pane.editor;
    TextLine node = target.getPrimary();
    if (node == null) {
      return;
    }

    int offset = node.getStartOffset();
    // A line with a negative start offset leaves the caret where it is.
    if (offset < 0) {
      return;
    }

    textComponent.setCaretPosition(offset);
  }
}
