/*
 * Checks against a repository that a fixed revision number is not past the latest revision. It
 * returns the revision spec, or throws an SVNException with code UNKNOWN. A number equal to the
 * latest revision passes.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;

public final class RevisionValidator implements RepositoryTask {
	private final RevisionSpec revision;

	public RevisionValidator(long revisionNumber) {
		this.revision = RevisionSpec.of(revisionNumber);
	}

	public RevisionSpec execute(SVNRepository repository) throws SVNException {
		long maximumRevision = repository.getLatestRevision();

		long revisionNumber = revision.revision.getNumber();
		if (revisionNumber > maximumRevision) {
			throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN, "Revision " + revisionNumber + " does not yet exist."));
		}
		else {
			return revision;
		}
	}
}
