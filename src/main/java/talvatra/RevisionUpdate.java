/*
 * The constructor builds a task whose execute method reports progress and reads the changes
 * through a repository opened at the given URL. It then opens the report on the event thread.
 * readChanges logs the single revision with its changed paths and keeps only the files below the
 * repository's location. For each file it reads the old and the new content into a RevisionRange.
 * The session opened for the task is closed when readChanges finishes, whether or not it succeeds.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNLogEntry;
import org.tmatesoft.svn.core.SVNLogEntryPath;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.io.SVNRepository;

/**
 * The change report of one revision of a directory log: each file changed below the logged
 * directory, between its previous revision (or its copy source) and the revision. The task reads
 * the files, then opens the report window.
 */
public final class RevisionUpdate {
  public final RepositoryTask2 task;

  public RevisionUpdate(final RepositoryUrl url, final long revision, ClientFactory client, final DocumentView view,
                        WindowContext dialogs, final SettingsListener settings) {
    // The anonymous task captures url, revision, view and settings; nothing is read until the task
    // runs.
    this.task = new RepositoryTask2(client, dialogs) {
      public final void execute(ClientFactory client, ProgressListener progress, ResultCallback callback) throws SVNException {
        progress.report(DialogStrings.appendSpacedEllipsis(MessageStrings.changeReportLabel() + " " + revision));
        // The repository is opened at url, so the base path computed in readChanges is url's path.
        final List changes = readChanges(RepositoryAccess.createRepository(url, client.authManager), revision);
        // Waiting for the report window means execute returns only after the window has been
        // opened.
        EdtUtils.runAndWait(new Runnable() {
          public final void run() {
            UpdateToRevisionAction.openReport(view, new LabelIconSet("Change"),
                MessageStrings.changeReportLabel() + " " + revision + " [" + url.getName() + "]", revision, changes, settings);
          }
        });
      }
    };
  }

  /**
   * The changed files below the repository's location, named relative to it; a copied file is
   * compared with its copy source.
   */
  private static List readChanges(SVNRepository repository, long revision) throws SVNException {
    try {
    // This is the location's absolute path within the repository, such as "/trunk/src", in the
    // same form as the changed paths in the log.
    String base = repository.getRepositoryPath("");
    List changes = new ArrayList();
    List paths = new ArrayList();
    // With start and end both set to the revision, the log holds at most that one entry.
    for (Iterator i = repository.log(new String[] {""}, null, revision, revision, true, false).iterator(); i.hasNext();) {
      paths.addAll(((SVNLogEntry) i.next()).getChangedPaths().values());
    }
    for (Iterator i = paths.iterator(); i.hasNext();) {
      SVNLogEntryPath path = (SVNLogEntryPath) i.next();
      String name = path.getPath();
      // With the trailing slash, "/trunk/src" rejects "/trunk/srcx/a" and the logged directory
      // itself, and keeps only paths below it.
      if (!name.startsWith(StringPaths.ensureTrailingSlash(base))) {
        continue;
      }
      // A replaced path and a modified path both count as CHANGED.
      ChangeType kind = path.getType() == SVNLogEntryPath.TYPE_ADDED ? ChangeType.ADDED
          : path.getType() == SVNLogEntryPath.TYPE_DELETED ? ChangeType.REMOVED : ChangeType.CHANGED;
      // A deleted file exists only in the previous revision, so a deletion in 50 is checked at 49.
      long kindRevision = kind == ChangeType.REMOVED ? revision - 1 : revision;
      if (repository.checkPath(name, kindRevision) != SVNNodeKind.FILE) {
        continue;
      }
      // With base "/trunk/src", the path "/trunk/src/a/B.java" gets the name "/a/B.java".
      RevisionRange range = new RevisionRange(RelativeName.create(RefreshState.ROOT, name.substring(base.length())));
      // A copy source takes precedence, so even an added copy is compared with the file it came
      // from.
      if (path.getCopyPath() != null) {
        range.fromRevision = UpdateToRevisionAction.readFile(repository, path.getCopyPath(), path.getCopyRevision());
      } else if (kind != ChangeType.ADDED) {
        // A plain addition has no earlier content, so its from side stays unset.
        range.fromRevision = UpdateToRevisionAction.readFile(repository, name, revision - 1);
      }
      // A removed file has no content at this revision, so its to side stays unset.
      if (kind != ChangeType.REMOVED) {
        range.toRevision = UpdateToRevisionAction.readFile(repository, name, revision);
      }
      changes.add(new LogTarget(range, kind, null));
    }
    return changes;
    } finally {
      // The task opened the session, and it is closed here even when reading fails.
      repository.closeSession();
    }
  }
}
