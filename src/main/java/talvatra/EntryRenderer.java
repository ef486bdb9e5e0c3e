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
		LogRevision entry = (LogRevision) value;

		return entry.author;
	}

	/**
	 * entries with a null author are placed last before the direction is applied. Both values must
	 * be LogRevision.
	 */
	public int compare(Object v1, Object v2, boolean ascending) {
		LogRevision e1 = (LogRevision) v1, e2 = (LogRevision) v2;

		int result = Comparators.compareNullsLast(e1.author, e2.author);

		return Comparators.compareIntDirectional(result, ascending);
	}
}
