/*
 * Sortable table column for WorkingCopyNode rows that shows, and orders by, the code of each
 * node's keywords ChangeFlags.
 */
package talvatra;

public final class KeywordsColumn extends ColumnRenderer {
	public KeywordsColumn() {
		super(ColumnTitles.getKeywordsTitle());
	}

	public final int compare(Object first, Object second, boolean ascending) {
		 WorkingCopyNode firstNode = (WorkingCopyNode) first;
		 WorkingCopyNode secondNode = (WorkingCopyNode) second;
		Object firstStatus = null;
		Object secondStatus = null;
		if (firstNode != null && firstNode.nodeStatus != null) {
			firstStatus = firstNode.nodeStatus.keywords;
		}
		if (secondNode != null && secondNode.nodeStatus != null) {
			secondStatus = secondNode.nodeStatus.keywords;
		}
		// A node missing its status or keywords counts as greater than one that has them: it gets
		// 1 when ascending and -1 when descending. Two missing values tie at 0.
		if (firstStatus == null && secondStatus == null) {
			return 0;
		}
		if (firstStatus == null) {
			return ascending != false ? 1 : -1;
		}
		if (secondStatus == null) {
			return ascending != false ? -1 : 1;
		}
		int result = Comparators.compareNullsLast(((ChangeFlags) firstStatus).code,
												  ((ChangeFlags) secondStatus).code);
		return Comparators.compareIntDirectional(result, ascending);
	}

	public final String label(Object value) {
		WorkingCopyNode node = (WorkingCopyNode) value;
		// A node with no status shows "???", while a status without keywords gives null.
		if (node.nodeStatus == null) return "???";
		ChangeFlags status;
		if ((status = node.nodeStatus.keywords) != null) return status.code;
		return null;
	}
}
