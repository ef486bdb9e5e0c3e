package talvatra;

/**
 * Stand-in: the licensed Modify action between Add and Remove, whose job could not be worked out
 * from the files that are left. Only the licensed edition creates it, and it never accepts a
 * selection, so it stays disabled.
 */
public final class BookmarkCommand extends TypedAction {
	public final boolean acceptItem(MainFrame source) {
		return false;
	}

	public final void processItem(MainFrame source) {
	}
}
