/*
 * Supplies status icons: files get the INHERITED_MODIFIED state icon and folders the MODIFIED one,
 * with the tooltip flag passed through.
 */
package talvatra;

import javax.swing.Icon;

public final class IconFactory {
    public final Icon getFileIcon(boolean toolTip) {
        return IconState.INHERITED_MODIFIED.getIcon(toolTip, false);
    }

    public final Icon getFolderIcon(boolean toolTip) {
        return IconState.MODIFIED.getIcon(toolTip, false);
    }
}
