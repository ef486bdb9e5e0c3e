/*
 * Item that registers with its OrderedNodeList on construction and uses the returned index as its
 * priority; detach drops the owner and sets the index to -1.
 */
package talvatra;

public abstract class IndexedItem implements Prioritized {

	public OrderedNodeList owner;
	private int index;
	
	public IndexedItem(OrderedNodeList owner) {
		this.owner = owner;
		if (owner != null) {
			index = owner.add(this);
		}
	}

	public final int getPriority() {
		return index;
	}

	public final boolean hasHigherPriorityThan(Prioritized prioritized) {
		if (prioritized == this) {
			return true;
		}
		return false;
	}

	public final Prioritized asItem() {
		return this;
	}

	public final void detach() {
		owner = null;
		index = -1;
	}
}
