/*
 * Reports one edit of an EditorDocument to Swing listeners as a DocumentEvent, with offset, length
 * and type fixed at construction. Commands gathered through apply ride along in the event.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

/**
 * One edit of an EditorDocument as Swing sees it, with the commands that made it.
 */
public final class DocumentChangeEvent implements DocumentEvent {
  private final EditorDocument document;
  private final int offset;
  private final int length;
  public final EventType type;
  public final DocumentSnapshot changes;
  public final List commands = new ArrayList();

  public DocumentChangeEvent(EditorDocument document, int offset, int length, EventType type, DocumentSnapshot changes) {
    this.document = document;
    this.offset = offset;
    this.length = length;
    this.type = type;
    this.changes = changes;
  }

  public final void apply(CommandBase command) {
    // Commands are kept in the order apply is called, and nothing here removes them.
    commands.add(command);
  }

  public final int getOffset() {
    return offset;
  }

  public final int getLength() {
    return length;
  }

  public final Document getDocument() {
    return document;
  }

  public final EventType getType() {
    return type;
  }

  public final ElementChange getChange(javax.swing.text.Element element) {
    // Only the document's root element has change details; any other element gets null, which
    // DocumentEvent treats as no change for that element.
    return element == document.rootElement ? changes : null;
  }
}
