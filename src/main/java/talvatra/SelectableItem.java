/*
 * Wraps a WeightedPair as a selectable row. Selection starts on and is read and written through
 * isModified and setModified. The name is the first entry's local path, and getSize gives the
 * pair's distance.
 */
package talvatra;

public final class SelectableItem implements Editable, Named {
	public final WeightedPair item;
	public boolean selected;
	
	public SelectableItem(WeightedPair weightedpair) {
		item = weightedpair;
		selected = true;
	}
	
	public final boolean isReady() {
		return true;
	}
	
	public final boolean isModified() {
		return selected;
	}
	
	public final void setModified(boolean flag) {
		selected = flag;
	}
	
	public final Object getValue() {
		return this;
	}
	
	public final String getName() {
		return item.first.getLocalPath();
	}
	
	public final StatusEntry getFolder() {
		return item.first;
	}
	
	public final StatusEntry getRepository() {
		return item.second;
	}
	
	public final double getSize() {
		return item.distance;
	}
}
