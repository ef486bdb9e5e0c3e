/*
 * Dialog base for choosing a target directory for one entry. initializeSource must run first,
 * because validateTarget and createMoveOperation read the stored source; dispose clears it. The
 * subclass builds the concrete operation in createOperation.
 */
package talvatra;

public abstract class MoveDialogBase extends FileDialogBase {
	private EntryHolder source;
	
	public abstract MoveOperation createOperation(EntryHolder statusentry, RefreshState l);
	
	public MoveDialogBase(MainWindowController mainframe3, String s, String s1) {
		super(mainframe3, s, MoveCopyRenameStrings.getDirectoryNameLabel(), s1);
	}
	
	public final void validateTarget(EntryHolder statusentry, String s, TextFieldInput textfieldinput) throws InvalidInputException {
		RefreshState l = source.path;
		// The typed name is resolved against the given entry's path. A target equal to the source
		// path would move nothing, so the input is rejected.
		RefreshState l1 = RefreshState.resolve(statusentry.path, s);
		if(l1.equals(l))
			throw new InvalidInputException(textfieldinput, "Please select a different directory.");
		else
			return;
	}
	
	public final SvnCommand createMoveOperation(EntryHolder statusentry, String s) {
		RefreshState l = RefreshState.resolve(statusentry.path, s);
		return createOperation(source, l);
	}
	
	public final void dispose() {
		super.dispose();
		source = null;
	}
	
	public final void initializeSource(WorkingCopyRef workingcopyref, EntryHolder statusentry) {
		source = statusentry;
		initialize(workingcopyref, (StatusEntry) statusentry);
	}
}
