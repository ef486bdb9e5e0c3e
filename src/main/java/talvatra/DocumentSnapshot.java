package talvatra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Element;

/**
 * The lines of a document when a change begins, and the lines the change adds and removes: the
 * change of the document's root element.
 */
public final class DocumentSnapshot implements DocumentEvent.ElementChange {
  private final EditorDocument document;
  private final List lines;
  private final List added = new ArrayList();
  private final List removed = new ArrayList();

  public DocumentSnapshot(EditorDocument document) {
    this.document = document;
    this.lines = new ArrayList(document.rootElement.size());
    for (int i = 0; i < document.rootElement.size(); i++) {
      lines.add(document.rootElement.getLine(i));
    }
  }

  public final void addAdded(TextLine line) {
    added.add(line);
  }

  public final void addRemoved(TextLine line) {
    removed.add(line);
  }

  public final Element getElement() {
    return document.rootElement;
  }

  /**
   * The index of the first line that changed, counted before the change.
   */
  public final int getIndex() {
    int index = lines.size();
    for (int i = 0; i < removed.size(); i++) {
      index = Math.min(index, lines.indexOf(removed.get(i)));
    }
    for (int i = 0; i < added.size(); i++) {
      index = Math.min(index, ((TextLine)added.get(i)).getStart());
    }
    return index;
  }

  public final Element[] getChildrenRemoved() {
    return (Element[])removed.toArray(new Element[removed.size()]);
  }

  public final Element[] getChildrenAdded() {
    return (Element[])added.toArray(new Element[added.size()]);
  }
}
