/*
 * Resolves a date to the first revision committed after it. getDatedRevision gives the revision in
 * effect at that date, and the resolver steps one past it. It throws an SVNException naming the
 * date when that step goes beyond the latest revision.
 */
package talvatra;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;

public final class DateRevisionResolver implements RepositoryTask {
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Date date;

    public DateRevisionResolver(Date date) {
        this.date = date;
    }

    public final RevisionSpec execute(SVNRepository repository) throws SVNException {
        long revision = repository.getDatedRevision(this.date);
        // Example: with a dated revision of 41 and a latest revision of 41, 42 is too high and the
        // call fails. With a latest revision of 45 it returns 42.
        if(++revision > repository.getLatestRevision()) {
            throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN, "No revisions since " + dateFormat.format(this.date) + " found."));
        } else {
            return RevisionSpec.of(revision);
        }
    }
}
