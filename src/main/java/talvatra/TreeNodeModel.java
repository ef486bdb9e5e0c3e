/*
 * Tree adapter for three node kinds. TransactionNode wraps a ModelNode, RevisionDescription wraps
 * the node of a RevisionKey, and ResolvedLocation wraps a Descriptor together with the shared
 * RefreshCommand. getNode builds a node from a raw entry, hasChild writes a new entry into an
 * existing node, getChildren lists a node's children, and indexOfChild compares a node with a
 * candidate entry. Every type switch throws WrappedRuntimeException for a kind it does not handle.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TreeNodeModel implements TreeOperations {
    private final RefreshCommand context;

    public TreeNodeModel(RefreshCommand context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    public final List getChildren(ChildNode node) {
        if (node instanceof TransactionNode) {
            final TransactionNode entry = (TransactionNode) node;
            final ModelNode item = entry.node;
            // A node without a ModelNode, or one holding a RevisionKey, has no children.
            if (item == null) {
                return Collections.EMPTY_LIST;
            }
            if (item instanceof RevisionKey) {
                return Collections.EMPTY_LIST;
            }
            return Arrays.asList(item.getChildren());
        }

        if (node instanceof RevisionDescription) {
            final RevisionDescription entry = (RevisionDescription) node;
            final TreeNode2 value = entry.entry;
            // Copied into a new list before sorting with ItemComparator, which leaves the node's
            // array untouched.
            final ArrayList list = new ArrayList(Arrays.asList(value.getChildren()));
            Collections.sort(list, new ItemComparator());
            return list;
        }

        // Locations are always leaves.
        if (node instanceof ResolvedLocation) {
            return Collections.EMPTY_LIST;
        }

        throw new WrappedRuntimeException();
    }

    public final ChildNode getNode(Object logEntry) {
        // The types are checked in this order, so an entry of several of these types takes the
        // first matching branch.
        if (logEntry instanceof Descriptor) {
            return new ResolvedLocation((Descriptor) logEntry, this.context);
        }
        if (logEntry instanceof RevisionKey) {
            return new RevisionDescription(((RevisionKey) logEntry).getNode());
        }
        if (logEntry instanceof ModelNode) {
            return new TransactionNode((ModelNode) logEntry);
        }
        throw new WrappedRuntimeException();
    }

    public final boolean hasChild(ChildNode node, Object logEntry) {
        if (node instanceof TransactionNode) {
            // The entry must match the node's kind; a mismatch fails the check before anything is
            // stored. Each accepted case returns true.
            Preconditions.check(logEntry instanceof ModelNode);
            ((TransactionNode) node).setNode((ModelNode) logEntry);
            return true;
        }
        if (node instanceof RevisionDescription) {
            Preconditions.check(logEntry instanceof RevisionKey);
            ((RevisionDescription) node).setEntry(((RevisionKey) logEntry).getNode());
            return true;
        }
        if (node instanceof ResolvedLocation) {
            Preconditions.check(logEntry instanceof Descriptor);
            ((ResolvedLocation) node).setLocation((Descriptor) logEntry);
            return true;
        }
        throw new WrappedRuntimeException();
    }

    /**
     * Both nodes must be NodeBase instances, or the cast fails.
     */
    public final void insertChild(ChildNode parent, int itemIndex, ChildNode child) {
        ((NodeBase) parent).insertChild(itemIndex, (NodeBase) child);
    }

    public final void removeChild(ChildNode node, ChildNode child) {
        ((NodeBase) node).removeChild((NodeBase) child);
    }

    /**
     * Returns a comparison, not a position. TransactionNode compares labels with nulls last and
     * gives -1 for any other entry. The other two kinds negate their comparison, which reverses
     * the order, and give 1 for unmatched entries.
     */
    public final int indexOfChild(ChildNode node, Object child) {
        if (node instanceof TransactionNode) {
            if (child instanceof ModelNode) {
                return Comparators.compareNullsLast(((TransactionNode) node).node.getLabel(), ((ModelNode) child).getLabel());
            }
            return -1;
        }
        if (node instanceof RevisionDescription) {
            if (child instanceof TreeNode2) {
                return -1 * Comparators.compareNullsLast(((RevisionDescription) node).entry.getName(), ((TreeNode2) child).getName());
            }
            return 1;
        }
        if (node instanceof ResolvedLocation) {
            if (child instanceof TreeNode2) {
                return -1 * Comparators.compareNullsLast(((ResolvedLocation) node).location.getPath(), ((Descriptor) child).getPath());
            }
            return 1;
        }
        throw new WrappedRuntimeException();
    }
}
