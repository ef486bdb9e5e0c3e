/*
 * Narrows selection filtering to ViewContext items: acceptItem and applyToItem cast the inherited
 * item and pass it to the subclass's accept and handle.
 */
package talvatra;

public abstract class ActionFilter extends SelectionFilter {

  public abstract boolean accept(ViewContext entry);

  public abstract void handle(ViewContext entry);

  public final boolean acceptItem(ActionContext item) {
    return accept((ViewContext)item);
  }

  public final void applyToItem() {
    handle((ViewContext)item);
  }

}
