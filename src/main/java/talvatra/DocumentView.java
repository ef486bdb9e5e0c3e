/*
 * Defines an open document: its modified state, a reload, and its owning frame.
 */
package talvatra;

public abstract interface DocumentView {
  public abstract boolean isModified();

  public abstract void reload();

  public abstract ApplicationFrame getDocument();
}
