/*
 * Copies a range of an EditorDocument's text line by line, starting at the line that holds the
 * offset; fillSegment wraps that copy in a Segment.
 */
package talvatra;

import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;

/**
 * Reads text of an EditorDocument across its lines.
 */
public final class DocumentSegments {

  public static final String getText(EditorDocument document, int offset, int length) throws BadLocationException {
    StringBuffer text = new StringBuffer(length);
    for (int index = document.rootElement.getLineIndexAt(offset); text.length() < length; index++) {
      TextLine line = document.rootElement.getLine(index);
      if (line == null) {
        throw new BadLocationException("No text at " + (offset + text.length()), offset + text.length());
      }
      String lineText = line.getText();
      // Only the first line can start before offset: offset 5 in a line starting at 3 gives from
      // 2, and every later line gives from 0.
      int from = Math.max(0, offset - line.getStartOffset());
      text.append(lineText.substring(from, Math.min(lineText.length(), from + length - text.length())));
    }
    return text.toString();
  }

  public static final void fillSegment(EditorDocument document, int offset, int length, Segment segment) throws BadLocationException {
    segment.array = getText(document, offset, length).toCharArray();
    segment.offset = 0;
    // count can be set to length because getText returns exactly length characters or throws.
    segment.count = length;
  }
}
