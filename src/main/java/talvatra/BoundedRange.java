package talvatra;

public interface BoundedRange {
	int getStart();

	int getEnd();

	/**
	 * This check can fail with DiffException.
	 */
	boolean containsRange(int start, int end) throws DiffException;
}
