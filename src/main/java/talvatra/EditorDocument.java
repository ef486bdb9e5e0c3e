/*
 * Implements Swing's Document on top of a LineRootElement built over a LineBuffer. Length, root
 * elements and text reads come from that root element and DocumentSegments. Edits, positions and
 * undo listeners all go to the UndoableDocument. Swing document listeners are held by a
 * DocumentChangeBroadcaster registered on the root element, so line changes reach them. New lines
 * are built by the LineFactory and inserted at the end or at a given line index.
 */
package talvatra;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;

public class EditorDocument implements Document {

  public final LineRootElement rootElement;

  private final Map properties = new HashMap();

  public final DocumentChangeBroadcaster listeners;

  private final UndoableDocument undoSupport;

  public final TextLineDecorator owner;
  private final LineFactory editFactory;

  public EditorDocument(final TextLineDecorator owner, final UndoableDocument undoSupport, final LineBuffer contentStore,
                        final LineFactory editFactory) {
    Preconditions.checkNotNull(owner);
    Preconditions.checkNotNull(undoSupport);
    Preconditions.checkNotNull(editFactory);

    // The root element is built before the broadcaster, because the broadcaster is registered on
    // it.
    rootElement = new LineRootElement(this, contentStore);

    this.owner = owner;
    this.undoSupport = undoSupport;
    this.editFactory = editFactory;

    listeners = new DocumentChangeBroadcaster(this);
    // Without this registration, line inserts and removals would not reach Swing listeners.
    rootElement.addListener(listeners);
  }

  /**
   * Only starts a change on the broadcaster.
   */
  public final void flush() {
    listeners.startChange();
  }

  public final long getEventCount() {
    // The event count is the broadcaster's version counter.
    return listeners.version;
  }

  public final void insertAtEnd(final String content, final Prioritized priority) {
    // Using size() as the index appends after the last line.
    rootElement.insertLine(editFactory.createLine(rootElement, content, priority), rootElement.size());
  }

  public final void insertAt(final String content, final Prioritized priority, final int position) {
    rootElement.insertLine(editFactory.createLine(rootElement, content, priority), position);
  }

  public final boolean isEnabled() {
    // Reports the undo support's modified state.
    return undoSupport.isModified();
  }

  public final int getLength() {
    final int endOffset = rootElement.getEndOffset();
    // The last offset is not counted: an end offset of 11 gives a length of 10, and an empty root
    // with end offset 0 gives 0. This follows Swing's convention of one implied trailing
    // character.
    return endOffset > 0 ? endOffset - 1 : endOffset;
  }

  public final void addDocumentListener(final DocumentListener listener) {
    listeners.addDocumentListener(listener);
  }

  public final void removeDocumentListener(final DocumentListener details) {
    listeners.removeDocumentListener(details);
  }

  public final void addUndoableEditListener(final UndoableEditListener listener) {
    undoSupport.addUndoableEditListener(listener);
  }

  public final void removeUndoableEditListener(final UndoableEditListener listener) {
    undoSupport.removeUndoableEditListener(listener);
  }

  public final Object getProperty(final Object object) {
    return properties.get(object);
  }

  public final void putProperty(final Object key, final Object value) {
    // A null key is never stored. It removes any entry under null, which HashMap allows; a
    // non-null key with a null value stores a null mapping.
    if (key != null) {
      properties.put(key, value);
    }
    else {
      properties.remove(key);
    }
  }

  public final String getText(final int offset, final int length) throws BadLocationException {
    return DocumentSegments.getText(this, offset, length);
  }

  public final void getText(final int offset, final int length, final Segment segment) throws BadLocationException {
    DocumentSegments.fillSegment(this, offset, length, segment);
  }

  public final Position getStartPosition() {
    return createPosition(0);
  }

  public final Position getEndPosition() {
    // This uses the full end offset, one more than getLength for a non-empty document.
    return createPosition(rootElement.getEndOffset());
  }

  public final Position createPosition(final int offset) {
    return undoSupport.createPosition(offset);
  }

  public final Element[] getRootElements() {
    // Returns a new one-element array on each call.
    return new Element[]{
      rootElement
    };
  }

  public final Element getDefaultRootElement() {
    return rootElement;
  }

  public final void render(final Runnable runnable) {
    throw new RuntimeException();
  }

  public final void remove(final int offset, final int length) {
    // The document passes itself so the undo support can edit it.
    undoSupport.removeRange(this, offset, length);
  }

  public final void insertString(final int offset, final String string,
                                 final AttributeSet attributeset) throws BadLocationException {
    // The attribute set is ignored; only the text is inserted.
    undoSupport.insertString(this, offset, string);
  }

}
