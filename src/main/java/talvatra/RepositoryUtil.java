/*
 * Static helpers for repository profiles: check that a profile's repository is reachable and
 * exists, compare two profiles by location, and map a working copy to a relative entry or a known
 * profile. The working copy lookups read the root URL through LocalPath, then resolve it against
 * the profile's path or look it up in ProfileRegistry.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.io.SVNRepository;

/**
 * Provides useful methods dealing with repositories.
 */
public final class RepositoryUtil {
	private static final Log log = LogFactory.getLog("talvatra.repository.profile");

	public static final void checkRepository(
			RepositoryProfile profile, ISVNAuthenticationManager authenticationManager)
			throws SVNException {
		// The session is closed in finally, whether the checks pass or throw.
		SVNRepository repos = RepositoryAccess.createRepository(profile.getRepository(), authenticationManager);
		try {

		//
		//	Test the connection.
		//
		repos.testConnection();

		//
		//	Test if the repository (resp. module in this repository) exists.
		//
		RepositoryProbe receiver = new RepositoryProbe(repos, profile.getRepository());
		// A missing repository path becomes an SVNException carrying the repository name.
		if (!receiver.exists(-1L)) {
			throw new SVNException(SVNErrorMessage.create(
					SVNErrorCode.UNKNOWN, profile.getRepository().getName() + " does not exist."));
		}
		} finally {
			repos.closeSession();
		}
	}

	/**
	 * Two nulls count as the same location and one null as different; otherwise the repositories
	 * are compared with isEquivalentTo.
	 */
	public static final boolean isSameLocation(RepositoryProfile profile1, RepositoryProfile profile2) {
		if (profile1 == null) {
			return profile2 == null;
		} else if (profile2 == null) {
			return false;
		}

		return profile1.getRepository().isEquivalentTo(profile2.getRepository());
	}

	public static final RefreshState findEntry(
			LocalPath file, RepositoryProfile profile) throws SVNException {
		// Expresses the working copy root URL relative to the profile's path.
		return file.urlOf(RefreshState.ROOT).path.relativeTo(RefreshState.create(RefreshState.ROOT, profile.path));
	}

	public static final RepositoryProfile getRepositoryLocation(WorkingCopyRef workingCopy) {
		try {
			// Any SVNException while reading the URL is logged and yields null instead of being
			// thrown.
			RepositoryUrl fileURL = new LocalPath(workingCopy.file).urlOf(RefreshState.ROOT);
			if (fileURL == null) {
				return null;
			}

			//
			//	Check if a repository matching this file is known.
			//
			ProfileRegistry registry = ProfileRegistry.getInstance();
			return registry.findProfileByLocation(fileURL);
		} catch (SVNException e) {
			log.warn(e, e);
			return null;
		}
	}
}
