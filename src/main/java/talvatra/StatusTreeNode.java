/*
 * Tree node reporting progress of one operation: the icon shows in-progress until finish, then
 * failure or success, and the text is the name, plus ": " and the detail when one is set. State is
 * guarded by the node's monitor so other threads may update it, and each change notifies the
 * parent tree model on the event dispatch thread. Example: name "Commit" with detail "3 files"
 * reads "Commit: 3 files".
 */
package talvatra;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;

public final class StatusTreeNode extends IconTextItem {
    private final String name;

    private String detail;

    private boolean failed;

    private boolean done;

    public StatusTreeNode(String name) {
        this.name = name;
    }

    public synchronized final Icon getIcon() {
        if (!done) {
            return WindowIcons.getOutputInProgressIcon();
        } else if (failed) {
            return WindowIcons.getOutputFailureIcon();
        } else {
            return WindowIcons.getOutputSuccessIcon();
        }
    }

    public synchronized final String getText() {
        if (detail == null) {
            return name;
        } else {
            StringBuffer buffer = new StringBuffer();

            buffer.append(name);
            buffer.append(": ");
            buffer.append(detail);
            return buffer.toString();
        }
    }

    public synchronized final boolean isPending() {
        if (!done) {
            return true;
        } else {
            return false;
        }
    }

    public final void setDetail(String detail, boolean failed) {
        synchronized(this) {
            // Once a failure is recorded, later details are dropped, so the failure text stays
            // visible.
            if (this.failed) {
                return;
            }

            this.detail = detail;
            this.failed = failed;
        }

        // Notification happens after leaving the lock, so the calling thread does not hold the
        // node while waiting on the EDT, where getIcon and getText take that lock.
        fireNodeChanged();
    }

    public final void finish() {
        synchronized(this) {
            // finish may be called only once; a second call fails the precondition.
            Preconditions.check(!done);
            done = true;
        }

        fireNodeChanged();
    }

    private void fireNodeChanged() {
        if (!SwingUtilities.isEventDispatchThread()) {
            // Off the EDT, the notification runs again through refreshNode on the EDT and this
            // thread waits for it.
            EdtUtils.invokeAndWaitSafely(new Runnable() {

                public final void run() {
                    refreshNode(StatusTreeNode.this);
                }
            });
            return;
        }

        NodeTreeModel parentStatus = getParentStatus();

        // The event names this node's tree path and uses the parent model's selection model as its
        // source.
        parentStatus.fireNodesChanged(new TreeModelEvent(
                parentStatus.selectionModel, getTreePath()));
    }

    public static final void refreshNode(StatusTreeNode treeNode) {
        treeNode.fireNodeChanged();
    }
}
