/*
 * Tree cell renderer that takes the icon and text straight from IconTextItem values and returns
 * null for anything else, whatever the selected or expanded state.
 */
package talvatra;

import javax.swing.Icon;

public final class ProjectIconRenderer extends FileTreeCellRenderer {

    public final Icon getIconFor(Object value, boolean selected, boolean expanded) {
        if(value instanceof IconTextItem) {
            IconTextItem item;
            return (item = (IconTextItem) value).getIcon();
        } else {
            return null;
        }
    }

    public final String getTextFor(Object value) {
        if(value instanceof IconTextItem) {
            IconTextItem item;
            return (item = (IconTextItem) value).getText();
        } else {
            return null;
        }
    }
}
