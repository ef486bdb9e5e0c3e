package talvatra;

import javax.swing.Icon;

final public class EntryRenderer extends TextIconRenderer {
	public EntryRenderer() {
		super(ColumnLabels.authorLabel());
	}

	public Icon getCellIcon(Object value) {
		return null;
	}

	public String getText(Object value) {
		LogEntry4 entry = (LogEntry4) value;

		return entry.author;
	}

	/**
	 * entries with a null author are placed last before the direction is applied. Both values must
	 * be LogEntry4.
	 */
	public int compare(Object v1, Object v2, boolean ascending) {
		LogEntry4 e1 = (LogEntry4) v1, e2 = (LogEntry4) v2;

		int result = Comparators.compareNullsLast(e1.author, e2.author);

		return Comparators.compareIntDirectional(result, ascending);
	}
}
