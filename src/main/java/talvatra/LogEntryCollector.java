/*
 * SVNKit log handler that wraps each received entry with the repository URL given at construction
 * and collects them in arrival order. getEntries returns a read-only view of that same list, so
 * entries added later still appear in it.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.tmatesoft.svn.core.ISVNLogEntryHandler;
import org.tmatesoft.svn.core.SVNLogEntry;

public final class LogEntryCollector implements ISVNLogEntryHandler
{
  private final List entries;
  private final RepositoryUrl url;

  public LogEntryCollector(RepositoryUrl remoteListData) {
    url = remoteListData;
    entries = new ArrayList();
  }

  public final void handleLogEntry(SVNLogEntry svnLogEntry) {
    entries.add(new LogEntryData(svnLogEntry, url));
  }

  public final List getEntries() {
    return Collections.unmodifiableList(entries);
  }
}
