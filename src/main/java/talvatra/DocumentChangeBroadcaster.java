/*
 * Turns document edits into Swing DocumentEvent notifications. beginInsert or beginRemove opens
 * one pending change with a snapshot of the document and raises the version. Once startChange has
 * been called, process folds a line change's added and removed lines into that pending change.
 * fireChange then sends it to each registered listener as insertUpdate or removeUpdate and clears
 * it. Only one change can be pending at a time.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class DocumentChangeBroadcaster implements LineChangeListener {
  private final EditorDocument document;
  private final List listeners = new ArrayList();
  /**
   * Rises by exactly one for each begun insert or remove.
   */
  public long version;
  private DocumentChangeEvent currentChange;
  private boolean active;

  public DocumentChangeBroadcaster(EditorDocument document) {
    Preconditions.checkNotNull(document);

    this.document = document;
  }

  public final void process(ChangeListBuilder callback) {
    // Until startChange has been called, line changes are dropped and nothing is recorded.
    if (!active)
      return;
    // Past this point a change must already be open through beginInsert or beginRemove.
    Preconditions.checkNotNull(currentChange);
    for (Iterator iterator = callback.getAdded().iterator(); iterator.hasNext();) {
      TextLine line = (TextLine)iterator.next();
      currentChange.changes.addAdded(line);
    }

    for (Iterator iterator = callback.getRemoved().iterator(); iterator.hasNext();) {
      TextLine line = (TextLine)iterator.next();
      currentChange.changes.addRemoved(line);
    }

    currentChange.apply(callback.context);
  }

  public final void startChange() {
    active = true;
  }

  public final void addDocumentListener(DocumentListener l) {
    listeners.add(l);
  }

  public final void removeDocumentListener(DocumentListener l) {
    listeners.remove(l);
  }

  public final void beginInsert(int start, int end) {
    // A new change may begin only after fireChange has cleared the previous one.
    Preconditions.check(currentChange == null);
    version++;
    currentChange = new DocumentChangeEvent(document, start, end, DocumentEvent.EventType.INSERT, new DocumentSnapshot(document));
  }

  public final void beginRemove(int start, int end) {
    Preconditions.check(currentChange == null);
    version++;
    currentChange = new DocumentChangeEvent(document, start, end, DocumentEvent.EventType.REMOVE, new DocumentSnapshot(document));
  }

  public final void fireChange() {
    Preconditions.checkNotNull(currentChange);
    for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
      DocumentListener l = (DocumentListener)iterator.next();
      if (currentChange.type == DocumentEvent.EventType.INSERT)
        l.insertUpdate(currentChange);
      else
      if (currentChange.type == DocumentEvent.EventType.REMOVE)
        l.removeUpdate(currentChange);
      else
        Preconditions.check(false);
    }

    // Clearing the pending change lets the next beginInsert or beginRemove pass its check.
    currentChange = null;
  }
}
