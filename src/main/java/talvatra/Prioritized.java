/*
 * Something ranked by an integer priority that can be compared with another.
 */
package talvatra;

public interface Prioritized {
	public abstract int getPriority();
	public abstract boolean hasHigherPriorityThan(Prioritized prioritized);
}
