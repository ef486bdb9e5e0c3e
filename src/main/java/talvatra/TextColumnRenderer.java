/*
 * Right-aligned cell renderer that also describes its own column. The title is fixed at
 * construction, and the cell text comes from label, which maps null to null and otherwise calls
 * the subclass's toText.
 */
package talvatra;

import javax.swing.table.TableCellRenderer;

public abstract class TextColumnRenderer extends IconTextCellRenderer implements ObjectLabeler {

  private final String label;

  public TextColumnRenderer(String label) {
    super(Alignment.RIGHT);

    // A null title is rejected at construction.
    Preconditions.checkNotNull(label);

    this.label = label;
  }

  public final String getCellText(Object o, int i) {
    return label(o);
  }

  public final String label(Object o) {
    if (o == null) {
      return null;
    }
    return toText(o);
  }

  public final String getTitle() {
    return label;
  }

  public final TableCellRenderer getRenderer() {
    return this;
  }

  /**
   * Never called with null by label, because null cells are handled there.
   */
  public abstract String toText(Object obj);
}
