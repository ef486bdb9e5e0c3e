/*
 * Records which table rows are visible at construction; execute later scrolls the same table back
 * to those rows.
 */
package talvatra;

import java.util.Collection;

public final class SelectionSnapshot implements Executable {
  private final BaseTable table;
  private final Collection selectionSnapshot;

  public SelectionSnapshot( BaseTable table) {
    Preconditions.checkNotNull( table);
    this.table = table;
    this.selectionSnapshot = TableRows.getVisibleRows( table);
  }

  public final void execute() {
    TableRows.scrollToRows( this.table, this.selectionSnapshot);      
  }
}
