package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;

/**
 * The root element of an EditorDocument: its lines in order. Lines are added and removed through
 * commands, and the listeners are told of each.
 */
public final class LineRootElement implements Element {

  private static final AttributeSet emptyAttributes = new SimpleAttributeSet();

  public final EditorDocument document;
  public final CharChunkAllocator charCache;
  private final OrderedTree lines = new OrderedTree();
  private final List listeners = new ArrayList();

  public LineRootElement(EditorDocument document, LineBuffer contentStore) {
    this.document = document;
    this.charCache = new CharChunkAllocator(contentStore);
  }

  public final void addListener(LineChangeListener listener) {
    listeners.add(listener);
  }

  public final void fireEvent(ChangeListBuilder changes) {
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      ((LineChangeListener)i.next()).process(changes);
    }
  }

  public final void insertLine(final TextLine line, final int index) {
    new CommandBase(this) {
      public final void execute() {
        lines.insertNode(line, index);
        apply(ChangeListBuilder.ofAdded(line, this));
      }

      public final void undo() {
        lines.removeNode(line);
        apply(ChangeListBuilder.ofRemoved(line, this));
      }
    }.execute();
  }

  public final void removeLine(TextLine line) {
    new ToggleCommand(this, line, lines).execute();
  }

  public final int size() {
    return lines.size;
  }

  /**
   * Null for an index outside the document.
   */
  public final TextLine getLine(int index) {
    return (TextLine)lines.getAtIndex(index);
  }

  /**
   * The line holding the offset, null for none.
   */
  public final TextLine getLineAt(int offset) {
    return (TextLine)lines.findAtIndex(offset);
  }

  /**
   * The index of the line holding the offset, -1 for none.
   */
  public final int getLineIndexAt(int offset) {
    TextLine line = getLineAt(offset);
    return line != null ? line.getStart() : -1;
  }

  public final int indexOf(TextLine line) {
    return line.getStart();
  }

  /**
   * The first line of the group, null when the document has none of it.
   */
  public final TextLine getLineStart(Prioritized group) {
    return (TextLine)lines.findStarting(group);
  }

  public final TextLine getLineEnd(Prioritized group) {
    return (TextLine)lines.findContaining(group);
  }

  /**
   * The lines of the group in order, none when the document has none of it.
   */
  public final List getLinesBetween(Prioritized group) {
    List result = new ArrayList();
    TextLine start = getLineStart(group);
    if (start != null) {
      for (int i = start.getStart(), end = getLineEnd(group).getStart(); i <= end; i++) {
        result.add(getLine(i));
      }
    }
    return result;
  }

  /**
   * The lines in order.
   */
  public final List getLines() {
    List result = new ArrayList(size());
    for (int i = 0; i < size(); i++) {
      result.add(getLine(i));
    }
    return result;
  }

  public final Document getDocument() {
    return document;
  }

  public final Element getParentElement() {
    return null;
  }

  public final String getName() {
    return "root";
  }

  public final AttributeSet getAttributes() {
    return emptyAttributes;
  }

  public final int getStartOffset() {
    return 0;
  }

  public final int getEndOffset() {
    TextLine last = getLine(size() - 1);
    return last != null ? last.getEndOffset() : 0;
  }

  /**
   * Offsets past the end give the last line.
   */
  public final int getElementIndex(int offset) {
    int index = getLineIndexAt(offset);
    return index >= 0 ? index : size() - 1;
  }

  public final int getElementCount() {
    return size();
  }

  public final Element getElement(int index) {
    return getLine(index);
  }

  public final boolean isLeaf() {
    return false;
  }
}
