package talvatra;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.text.BadLocationException;

/**
 * Where lines of an editor's document are drawn, in pixels from the editor's top.
 */
public final class RowGeometry {

  /**
   * The top of the range's first line.
   */
  public static final int topOf(TextEditor editor, PairProvider range) {
    return lineTop(editor, range.getPrimary());
  }

  /**
   * The bottom of the range's last line.
   */
  public static final int bottomOf(TextEditor editor, PairProvider range) {
    return lineBottom(editor, range.getSecondary());
  }

  public static final int rowTop(TextEditor editor, int index) {
    return lineTop(editor, editor.getEditorDocument().rootElement.getLine(index));
  }

  public static final int rowBottom(TextEditor editor, int index) {
    return lineBottom(editor, editor.getEditorDocument().rootElement.getLine(index));
  }

  /**
   * The line drawn at the height, null for none.
   */
  public static final TextLine itemAt(TextEditor editor, int y) {
    return editor.getEditorDocument().rootElement.getLineAt(editor.viewToModel(new Point(0, y)));
  }

  private static int lineTop(TextEditor editor, TextLine line) {
    return bounds(editor, line.getStartOffset()).y;
  }

  private static int lineBottom(TextEditor editor, TextLine line) {
    Rectangle bounds = bounds(editor, line.getEndOffset() - 1);
    return bounds.y + bounds.height;
  }

  /**
   * An empty rectangle while the editor is not laid out.
   */
  private static Rectangle bounds(TextEditor editor, int offset) {
    try {
      Rectangle bounds = editor.modelToView(offset);
      return bounds != null ? bounds : new Rectangle();
    } catch (BadLocationException e) {
      return new Rectangle();
    }
  }
}
