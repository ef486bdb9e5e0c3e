package talvatra;

public interface BoundedRange {
	int getStart();

	int getEnd();

	/**
	 * This check can fail with SvnUiException.
	 */
	boolean containsRange(int start, int end) throws SvnUiException;
}
