package talvatra;

import java.util.List;

/**
 * Tree access through the node argument. insertChild takes a position, and removeChild takes the
 * child out.
 */
public interface TreeOperations {
	public abstract List getChildren(ChildNode childnode);
	public abstract ChildNode getNode(Object obj);
	public abstract boolean hasChild(ChildNode childnode, Object obj);
	public abstract void insertChild(ChildNode childnode, int i, ChildNode childnode1);
	public abstract void removeChild(ChildNode childnode, ChildNode childnode1);
	public abstract int indexOfChild(ChildNode childnode, Object obj);
}
