package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for actions which operates on a {@link DirectoryNode}.
 */
public abstract class NodeAction extends TableOperationAction {
  /**
   * Returns {@code true} if this action can be applied to the given names.
   */
  public abstract boolean apply(List paths, boolean allEntries);

  /**
   * Applies the action to the given names. If all entries of the current directory are affected, the location of
   * that directory is passed, otherwise {@code null}.
   */
  public abstract void applyTo(List paths, TargetedOperation operation, RefreshState location);

  /**
   * The flag is true when the whole directory, not just the selection, is targeted.
   */
  public final boolean isEnabledFor(ActionContext operation) {
    TargetedOperation targetedOperation = (TargetedOperation) operation;
    return this.apply(collectItems(targetedOperation), !targetedOperation.isSelectedOnly());
  }

  /**
   * The directory location is passed only when all entries are affected. With a selection only, it
   * is null.
   */
  public final void perform() {
    TargetedOperation operation = (TargetedOperation) this.operation;

    RefreshState location;
    if (!operation.isSelectedOnly()) {
      DirectoryNode currentDir = (DirectoryNode) operation.getNode();
      location = currentDir.location;
    } else {
      location = null;
    }
    this.applyTo(collectItems(operation), operation, location);
  }

  /**
   * Table rows must be ListingNode entries. Only their names are collected, in table order, from
   * either the selected rows or all rows.
   */
  private static List collectItems(TargetedOperation operation) {
    List rows;
    if (operation.isSelectedOnly()) {
      rows = TableRows.getSelectedRowList(operation.table);
    } else {
      rows = TableRows.getAllRows(operation.table);
    }

    List result = new ArrayList();
    for (Iterator iterator = rows.iterator(); iterator.hasNext();) {
      ListingNode listingNode = (ListingNode) iterator.next();
      result.add(listingNode.name);
    }

    return result;
  }
}
