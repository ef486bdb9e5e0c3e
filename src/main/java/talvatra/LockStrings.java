/*
 * English texts for lock handling: the lock view actions and their tooltips, the labels for lock
 * details, the titles and hints of the lock and unlock dialogs, and the needs-lock toggle with its
 * two settings.
 */
package talvatra;

public final class LockStrings {
	public static final String getScanRepositoryTitle() {
		return "Scan Repository";
	}
	
	public static final String getRefreshLocksTooltip() {
		return "Refresh lock information from repository";
	}
	
	public static final String getShowInfoTitle() {
		return "Show Info";
	}
	
	public static final String getShowInfoTooltip() {
		return "Show detailled linformation on selected file's lock";
	}
	
	public static final String getStateLabel() {
		return "State";
	}
	
	public static final String getTokenIdLabel() {
		return "Token ID";
	}
	
	public static final String getOwnerLabel() {
		return "Owner";
	}
	
	public static final String getCreatedAtLabel() {
		return "Created At";
	}
	
	public static final String getExpiresAtLabel() {
		return "Expires At";
	}
	
	public static final String getCommentLabel() {
		return "Comment";
	}
	
	/**
	 * For s = "a.txt" the title reads "Lock on a.txt".
	 */
	public static final String getLockOnTitle(String s) {
		return (new StringBuffer()).append("Lock on ").append(s).toString();
	}
	
	public static final String getLockFilesTitle() {
		return "Lock Files";
	}
	
	public static final String getStealLocksHint() {
		return "Steal locks if necessary (might confuse locks of other users!)";
	}
	
	/**
	 * The header reuses the Comment label, so changing that text changes both.
	 */
	public static final String getCommentHeader() {
		return getCommentLabel();
	}
	
	/**
	 * The lock, unlock and needs-lock labels go through appendEllipsis. Their tooltips and the
	 * dialog titles stay plain.
	 */
	public static final String getLockLabel() {
		return DialogStrings.appendEllipsis("Lock");
	}
	
	public static final String getLockFilesTooltip() {
		return "Lock files in repository";
	}
	
	public static final String getUnlockLabel() {
		return DialogStrings.appendEllipsis("Unlock");
	}
	
	public static final String getUnlockFilesTooltip() {
		return "Unlock files in repository";
	}
	
	public static final String getUnlockFilesTitle() {
		return "Unlock Files";
	}
	
	public static final String getBreakLocksHint() {
		return "Break locks (might confuse locks of other users!)";
	}
	
	public static final String getNeedsLockToggleLabel() {
		// Built from getNeedsLockToggleText, so the plain and ellipsis forms share one string.
		return DialogStrings.appendEllipsis(getNeedsLockToggleText());
	}
	
	public static final String getNeedsLockTooltip() {
		return "Set/reset requirement for locking before changing a file";
	}
	
	public static final String getNeedsLockToggleText() {
		return "Change 'Needs Lock'";
	}
	
	/**
	 * The two needs-lock settings offered. The second notes that such files are updated read-only.
	 */
	public static final String getNoLockingLabel() {
		return "No locking required";
	}
	
	public static final String getLockingRequiredLabel() {
		return "Locking required (read-only update)";
	}
	
	public static final String getNeedsLockLabel() {
		return "Needs Lock";
	}
}
