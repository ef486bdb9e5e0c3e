/*
 * Immutable copy of an SVNKit lock's token, comment, owner, creation date and expiry date.
 * fromLock returns null when there is no lock.
 */
package talvatra;

import java.util.Date;

import org.tmatesoft.svn.core.SVNLock;

public final class LockInfo {
	public static final LockInfo fromLock(SVNLock svnlock) {
		if(svnlock != null)
			return new LockInfo(svnlock.getID(), svnlock.getComment(), svnlock.getCreationDate(), svnlock.getExpirationDate(), svnlock.getOwner());
		else
			return null;
	}
	
	public final String token;
	public final String owner;
	public final Date createdAt;
	public final Date expiresAt;
	public final String comment;
	
	/**
	 * Arguments come in the order token, comment, created, expires, owner, which differs from the
	 * field order.
	 */
	private LockInfo(String s, String s1, Date date, Date date1, String s2) {
		token = s;
		comment = s1;
		createdAt = date;
		expiresAt = date1;
		owner = s2;
	}
}
