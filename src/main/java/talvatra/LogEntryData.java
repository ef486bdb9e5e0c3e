/*
 * Copies one SVN log entry's author, date, message and revision, and turns each changed path into
 * a RevisionPair tied to the given repository context, exposed as a read-only list.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNLogEntryPath;

public final class LogEntryData {
  public final String author;
  public final Date date;
  public final String message;
  public final long revision;
  private final List changedPaths;

  public LogEntryData(SVNLogEntry entry, RepositoryUrl context) {
    changedPaths = new ArrayList();

    author = entry.getAuthor();
    date = entry.getDate();
    // A null message becomes a placeholder text, so this field is not null because of a missing
    // message.
    message = entry.getMessage() != null ? entry.getMessage() : "<No Message>";
    revision = entry.getRevision();

    //noinspection unchecked
    if (entry.getChangedPaths() != null)
      for (Iterator iter = entry.getChangedPaths().values().iterator(); iter.hasNext();) {
        final SVNLogEntryPath path = (SVNLogEntryPath) iter.next();
        final LogPathChangeType changeType = LogPathChangeType.fromLogEntryPath(path);
        // The path and any copy source are both resolved from the root state; a path without a
        // copy source gets null in that place.
        final RefreshState refreshPath = RefreshState.resolve(RefreshState.ROOT, path.getPath());
        final RefreshState copyRefreshPath = path.getCopyPath() != null ? RefreshState.resolve(RefreshState.ROOT, path.getCopyPath()) : null;
        changedPaths.add(new RevisionPair(context, refreshPath, changeType, entry.getRevision(), copyRefreshPath, path.getCopyRevision()));
      }
  }

  public final List getChangedPaths() {
    return Collections.unmodifiableList(changedPaths);
  }
}
