/*
 * A table cell renderer that reuses itself for every cell. Each call sets the icon and text from
 * the cell value, applies the shared cell styling for enabled, selected and focus state, and
 * finally applies an optional per-value background color. Subclasses must supply the text and may
 * override the icon and color lookups.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public abstract class IconTextCellRenderer
    extends NoRevalidateComponent
    implements TableCellRenderer
{
    public abstract String getCellText(Object cellValue, int row);

    public IconTextCellRenderer(Alignment alignment)
    {
        if (alignment != null)
        {
            alignment.alignLabel(this);
        }
        // Places the text to the right of the icon.
        setHorizontalTextPosition(RIGHT);
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column)
    {
        Icon icon = getCellIcon(value);
        String text = getCellText(value, row);

        setIcon(icon);
        setText(text);

        CellStyles.getInstance().applyStyle(this, table.isEnabled(), selected, false, focused, table.hasFocus());

        Color color;
        // Applied after the shared style so it replaces that style's background; a null color
        // keeps the styled background.
        if ((color = getCellColor(value)) != null)
        {
            setBackground(color);
        }
        return this;
    }

    public Icon getCellIcon(Object cellValue)
    {
        return SwingUtils.toIcon(cellValue);
    }

    public Color getCellColor(Object cellValue)
    {
        return null;
    }
}
