/*
 * Debounces edits in a view group's editors into reloads of a status loader. Every document change
 * calls trigger, and so do setTarget and cancel. When execute runs, it calls load on the current
 * target if one is set. It also watches each editor's document property, so listening moves along
 * when a document is replaced.
 */
package talvatra;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class DocumentUpdateHandler extends Debouncer implements DocumentListener, PropertyChangeListener {
  private StatusLoader target;

  public DocumentUpdateHandler(ViewProvider group, int delay) {
    super(delay, true);
    EditorViewport v;
    // The loop's update clause registers the property listener after each editor's document
    // listener has been added.
    for (Iterator it = group.getModel().getItems(); it.hasNext(); v.editor.addPropertyChangeListener(this)) {
      v = (EditorViewport)it.next();
      v.editor.getDocument().addDocumentListener(this);
    }

  }

  public final void execute() {
    if (target != null)
      target.load();
  }

  public final void insertUpdate(DocumentEvent e) {
    trigger();
  }

  public final void removeUpdate(DocumentEvent e) {
    trigger();
  }

  public final void changedUpdate(DocumentEvent e) {
    trigger();
  }

  public final void propertyChange(PropertyChangeEvent event) {
    // Only a document swap matters; the listener is moved from the old document to the new one.
    if (!event.getPropertyName().equals("document"))
      return;
    ((EditorDocument)event.getOldValue()).removeDocumentListener(this);
    ((EditorDocument)event.getNewValue()).addDocumentListener(this);
  }

  /**
   * Stops the load of the current target and schedules a fresh one, e.g. after the compare options
   * changed.
   */
  public final void cancel() {
    if (target != null) {
      target.cancel();
      trigger();
    }
  }

  public final void setTarget(StatusLoader model) {
    // A null model makes later executions do nothing.
    target = model;
    trigger();
  }
}
