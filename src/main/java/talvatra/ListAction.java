/*
 * Base for actions on the selected rows of a table: subclasses decide with isApplicable and act
 * with applyTo, and the base reselects the rows afterwards.
 */
package talvatra;

import java.util.List;

public abstract class ListAction extends VersionedAction {
  public abstract boolean isApplicable(List list);

  public abstract void applyTo(List list);

  public ListAction(String name) {
    setName(name);
  }

  public final boolean perform(TableSelectionTracker p) {
    List list;
    // An empty selection disables the action without asking isApplicable.
    if ((list = TableRows.getSelectedRowList(p.table)).isEmpty()) {
      return false;
    }

    return isApplicable(list);
  }

  public final void performOnContext() {
    List list;
    applyTo(list = TableRows.getSelectedRowList(getVersionedItem().table));
    // Reselects the same row objects after applyTo has run.
    TableRows.setSelection(getVersionedItem().table, list);
  }
}
