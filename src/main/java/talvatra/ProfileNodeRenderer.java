/*
 * Chooses tree icons for log nodes by their change type, which is held in the field named date,
 * and labels each node by its name.
 */
package talvatra;

import javax.swing.Icon;

public final class ProfileNodeRenderer
    implements IconProvider3
{
    // Public --------------------------------------------------------------------------------------

    public final Icon getIcon(RowNavigator node, boolean expanded, boolean selected)
    {
        LogNode logNode = (LogNode) node;

        // A null change type gets the inherited-modified icon, and modified and replaced share one
        // icon state. The selected flag picks the icon variant.
        if (logNode.date == null) {
            return IconState.INHERITED_MODIFIED.getIcon(selected, false);
        }
        else
        if (logNode.date == LogPathChangeType.MODIFIED || logNode.date == LogPathChangeType.REPLACED) {
            return IconState.MODIFIED.getIcon(selected, false);
        }
        else
        if (logNode.date == LogPathChangeType.ADDED) {
            return IconState.ADDED.getIcon(selected, false);
        }
        else
        if (logNode.date == LogPathChangeType.COPIED) {
            return IconState.REMOVED_OTHER.getIcon(selected, false);
        }
        else if (logNode.date == LogPathChangeType.DELETED) {
            return IconState.REMOVED.getIcon(selected, false);
        }
        else {
            // An unrecognised change type fails with an exception built from the node's name.
            throw new WrappedRuntimeException(logNode.getName());
        }
    }

    public final String getLabel(RowNavigator node)
    {
        String name = node.getName();

        // An empty name is shown as a dot so that the row is never blank.
        if (name.length() == 0) {
            name = ".";
        }

        return name;
    }
}
