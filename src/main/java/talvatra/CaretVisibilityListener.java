/*
 * On focus gain, checks whether the caret's line overlaps the viewport's visible rectangle and, if
 * not, moves the caret to a line at the top of the visible area. Losing focus does nothing.
 */
package talvatra;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JViewport;

public final class CaretVisibilityListener implements FocusListener {
  private final TextEditor textArea;
  
  private final JViewport viewport;
  
  public CaretVisibilityListener(TextEditor textArea, JViewport viewport) {
    Preconditions.checkNotNull(textArea);
    Preconditions.checkNotNull(viewport);
    this.textArea = textArea;
    this.viewport = viewport;
  }
  
  public final void focusGained(FocusEvent focusEvent) {
    int position = this.textArea.getCaretPosition();
    EditorDocument style = this.textArea.getEditorDocument();
    // A negative caret, or one at or past the document length (for example a caret after the last
    // character), is left where it is.
    if (position < 0 || position >= style.getLength())
      return; 
    TextLine line = style.rootElement.getLineAt(position);
    if (line == null)
      return; 
    ItemPair range = new ItemPair(line, line);
    int top = RowGeometry.topOf(this.textArea, range);
    int bottom = RowGeometry.bottomOf(this.textArea, range);
    // The line counts as visible if any part overlaps the view: its bottom is at or below the
    // view's top and its top is at or above the view's bottom.
    if (bottom >= this.viewport.getViewRect().y && top <= this.viewport.getViewRect().y + this.viewport.getViewRect().height)
      return; 
    // caret line is scrolled out of view: move the caret to the first visible line
    TextLine currentLine = RowGeometry.itemAt(this.textArea, this.viewport.getViewPosition().y);
    if (currentLine == null)
      return; 
    // Steps one line past the line under the view's top edge, unless that line is the document's
    // last, which is used as is.
    if (style.rootElement.indexOf(currentLine) < style.rootElement.size() - 1)
      currentLine = style.rootElement.getLine(style.rootElement.indexOf(currentLine) + 1); 
    this.textArea.setCaretPosition(currentLine.getStartOffset());
  }
  
  public final void focusLost(FocusEvent e) {}
}
