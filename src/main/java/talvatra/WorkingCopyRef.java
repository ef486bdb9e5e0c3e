package talvatra;

import java.io.File;

/**
 * Holds a working copy root together with the main frame it belongs to.
 */
public final class WorkingCopyRef {
	public final File file;
	private final MainWindowController owner;
	public EntryHolder state;
	public boolean active;

	/**
	 * Only owner must be non-null; file is not checked.
	 */
	public WorkingCopyRef(File file, MainWindowController owner) {
		Preconditions.checkNotNull(owner);
		this.file = file;
		this.owner = owner;
	}

	public final LocalPath createLocator() {
		return new LocalPath(file);
	}

	public final boolean isAvailable() {
		return owner.isBusy();
	}

	/**
	 * Both fields are set before the owner schedules a refresh, so the refresh can read the new
	 * values.
	 */
	public final void setState(EntryHolder state, boolean active) {
		this.state = state;
		this.active = active;

		owner.scheduleRefresh(this);
	}
}
