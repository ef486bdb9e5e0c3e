/*
 * Builds the column set for a table whose rows are FileInfo values: a name column with a readable
 * or unreadable icon, a size column and a modification-date column. Each column reads its cell
 * text straight from a FileInfo field. The three descriptors go to ProjectTableModel.create in
 * this array order. Names sort with FileUtils.compareNames and dates by their Date values, while
 * the size column also supplies the raw long size through toLong.
 */
package talvatra;

import java.util.Date;

import javax.swing.Icon;

public final class ChangeListColumns {
    public static final FilterableTableModel createColumns() {
        ColumnDescriptor[] columns = new ColumnDescriptor[]{new AbstractLabelProvider(ColumnHeaders.nameHeader()) {
            public final Icon getCellIcon(Object value) {
                // A null row value gets no icon instead of failing on the cast.
                if(value == null) {
                    return null;
                } else {
                    return ((FileInfo)value).readable?Icons.getReadIcon(): Icons.getUnreadIcon();
                }
            }

            public final String formatValue(Object value) {
                FileInfo info;
                return (info = (FileInfo)value).name;
            }

            // Sorts on the displayed name, and compareIntDirectional then applies the ascending
            // flag to the name comparison.
            public final int compare(Object first, Object second, boolean ascending) {
                return Comparators.compareIntDirectional(FileUtils.compareNames(this.formatValue(first), this.formatValue(second)), ascending);
            }
        }, new LongColumnRenderer(ColumnHeaders.sizeHeader()) {
            public final String formatValue(Object value) {
                FileInfo info;
                return (info = (FileInfo)value).sizeText;
            }

            public final long toLong(Object value) {
                FileInfo info;
                return (info = (FileInfo)value).size;
            }
        }, new AbstractLabelProvider(ColumnHeaders.dateHeader()) {
            public final String formatValue(Object value) {
                FileInfo info;
                return (info = (FileInfo)value).modifiedText;
            }

            // Compares the Date values rather than modifiedText, so the order follows time and not
            // the formatted string. compareNullsLast orders the pair before the direction is
            // applied.
            public final int compare(Object first, Object second, boolean ascending) {
                return Comparators.compareIntDirectional(Comparators.compareNullsLast(this.modifiedDate(first), this.modifiedDate(second)), ascending);
            }

            private Date modifiedDate(Object value) {
                FileInfo info;
                return (info = (FileInfo)value).modified;
            }
        }};
        return ProjectTableModel.create(columns);
    }
}
