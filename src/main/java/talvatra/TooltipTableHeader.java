/*
 * Table header that asks each column's header renderer for its tooltip and falls back to the
 * header's own tooltip text.
 */
package talvatra;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class TooltipTableHeader extends JTableHeader
{
  public TooltipTableHeader(TableColumnModel model)
  {
    super(model);
  }

  public String getToolTipText(MouseEvent e)
  {
    String tip = null;
    Point p = e.getPoint();
    int index = columnModel.getColumnIndexAtX(p.x);

    // -1 means the pointer lies beyond every column, so only the fallback applies.
    if (index != -1)
    {
      TableColumn col = columnModel.getColumn(index);
      TableCellRenderer renderer = col.getHeaderRenderer();

      if (renderer == null)
        renderer = getDefaultRenderer();

      // Row -1 marks a header cell, and the column falls back to the header's default renderer
      // when it has none.
      Component component =
        renderer.getTableCellRendererComponent(getTable(),
          col.getHeaderValue(), false, false, -1, index);

      if (component instanceof JComponent)
      {
        JComponent jc = (JComponent) component;
        Rectangle rec = getHeaderRect(index);

        // The component is sized to the header rectangle and the point is made relative to it, so
        // x 130 in a column starting at 100 becomes 30. A copy of the event with that point is
        // then sent to the component.
        jc.setBounds(rec);
        p.translate(-rec.x, -rec.y);

        MouseEvent e2 = new MouseEvent(jc, e.getID(), e.getWhen(),
            e.getModifiers(), p.x, p.y, e.getClickCount(), e
              .isPopupTrigger());

        tip = jc.getToolTipText(e2);
      }
    }

    if (tip == null)
      tip = getToolTipText();

    return tip;
  }
}
