/*
 * Supplies fixed English texts for the compare window's actions, search commands and messages.
 * Each getter returns the same literal on every call, with no lookup or localization.
 */
package talvatra;

/**
 * Labels of the compare window's actions and messages.
 */
public final class DiffStrings {
	/**
	 * Labels for stepping between differences, backward and forward.
	 */
	public static final String previousName() {
		return "Previous Difference";
	}

	public static final String nextName() {
		return "Next Difference";
	}

	public static final String getUndoName() {
		return "Undo";
	}

	public static final String getCompareName() {
		return "Redo";
	}

	public static final String getPasteLabel() {
		return "Paste";
	}

	/**
	 * Title and description pair for the previous-change action.
	 */
	public static final String getPreviousTitle() {
		return "Previous Change";
	}

	public static final String getPreviousDescription() {
		return "Go to the previous change";
	}

	public static final String getActionName() {
		return "Copy to Left";
	}

	public static final String getActionDescription() {
		return "Copy the current block to the left side";
	}

	/**
	 * Search titles; the cycle, forward and backward variants share the Find wording.
	 */
	public static final String getCycleTitle() {
		return "Find";
	}

	public static final String getForwardTitle() {
		return "Find Next";
	}

	public static final String getBackwardTitle() {
		return "Find Previous";
	}

	public static final String getSettingKey() {
		return "Text not found.";
	}

	public static final String getSettingDefault() {
		return "Find";
	}
}
