/*
 * Leaf Swing Element for one line of a text block. The line's characters, with '\n' appended, are
 * stored in the block's shared char cache, and the line keeps only that chunk, an offset and a
 * length. getStartOffset comes from the IndexedNode position while isFlagged is true and is -1
 * otherwise. The line reports no child elements to Swing, and getChildren returns its line group
 * instead.
 */
package talvatra;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;

public class TextLine extends IndexedNode implements Element {

  /**
   * One empty attribute set shared by all lines.
   */
  private static final AttributeSet emptyAttributes = new SimpleAttributeSet();

  public final LineRootElement textBlock;
  private final CharChunk charBuffer;
  private final int offset;
  /**
   * Span of the stored range, which was given the text plus the appended '\n'.
   */
  public final int length;
  public Prioritized lineGroup;

  public TextLine(LineRootElement textBlock, String lineTextWithoutLineSeparator, Prioritized lineGroup) {
    Preconditions.checkNotNull(textBlock);
    Preconditions.checkNotNull((Object) lineTextWithoutLineSeparator);
    Preconditions.checkNotNull(lineGroup);

    CursorPosition range = textBlock.charCache.store(toNewlineTerminatedChars(lineTextWithoutLineSeparator));

    this.textBlock = textBlock;
    this.charBuffer = range.node;
    this.length = range.end - range.start;
    this.offset = range.start;
    this.lineGroup = lineGroup;
  }

  public final Document getDocument() {
    return this.textBlock.document;
  }

  public final Element getParentElement() {
    return this.textBlock;
  }

  public final String getName() {
    return "line";
  }

  public final AttributeSet getAttributes() {
    return emptyAttributes;
  }

  /**
   * Returns -1 while the node is not flagged, and getEndOffset then gives length - 1.
   */
  public final int getStartOffset() {
    if (isFlagged()) {
      return getEnd();
    }

    return -1;
  }

  public final int getEndOffset() {
    return getStartOffset() + this.length;
  }

  public final int getElementIndex(int pos) {
    return 0;
  }

  public final int getElementCount() {
    return 0;
  }

  public final Element getElement(int index) {
    return null;
  }

  public final boolean isLeaf() {
    return true;
  }

  public final Prioritized getChildren() {
    return this.lineGroup;
  }

  public final int getSize() {
    return this.length;
  }

  public final String toString() {
    return new StringBuffer().append("TextBlockLine").append(ObjectIds.shortId(this)).append(" (").append(getStartOffset()).append(", ").append(getEndOffset()).append(") ").append(getText()).toString();
  }

  /**
   * Builds a new String from the shared buffer on every call.
   */
  public final String getText() {
    return new String(this.charBuffer.getChars(), this.offset, this.length);
  }

  public final void setLineGroup(Prioritized lineGroup) {
    Preconditions.checkNotNull(lineGroup);
    this.lineGroup = lineGroup;
  }

  // Copies the text and appends a trailing '\n'; the text itself must not end with one.
  private static char[] toNewlineTerminatedChars(CharSequence lineTextWithoutLineSeparator) {
    // Only a trailing '\n' is rejected. An empty line is allowed and becomes the single character
    // '\n', and a '\n' elsewhere in the text passes.
    if ((lineTextWithoutLineSeparator.length() != 0) && (lineTextWithoutLineSeparator.charAt(lineTextWithoutLineSeparator.length() - 1) == '\n')) {
      throw new WrappedRuntimeException();
    }

    char[] chars = new char[lineTextWithoutLineSeparator.length() + 1];
    // The index increment inside charAt happens after chars[charIndex] on the left has been
    // evaluated, so each character lands at its own index.
    for (int charIndex = 0; charIndex < lineTextWithoutLineSeparator.length(); chars[charIndex] = lineTextWithoutLineSeparator.charAt(charIndex++)) {
    }
    chars[lineTextWithoutLineSeparator.length()] = '\n';
    return chars;
  }
}
