/*
 * Runs an SVN blame on a repository URL and shows the result in a viewer window. A short
 * repository session first resolves the start revision through the given RepositoryTask and checks
 * it is not beyond the latest revision. SVNLogClient then annotates from that revision to HEAD,
 * with HEAD as peg, while an anonymous handler collects one AnnotatedLine per reported line. An
 * empty result posts a message instead of opening the viewer.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.wc.ISVNAnnotateHandler;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

public final class AnnotateCommand extends RepositoryTask2 {

  private final RepositoryTask revisionResolver;
  private final ISVNEventHandler eventHandler;
  private final DocumentView resultView;
  private final RepositoryUrl url;

  static {
    // Runs once when the class is first loaded, passing INCOMPLETE and UNVERSIONED to
    // FileStatus.plusStates together with NOTEWORTHY_STATES.
    FileStatus.plusStates(FileStatus.NOTEWORTHY_STATES, new FileStatus[]{
        FileStatus.INCOMPLETE, FileStatus.UNVERSIONED
    });
  }

  public AnnotateCommand(RepositoryUrl url, RepositoryTask revisionResolver,
                         ClientFactory clientFactory, ISVNEventHandler eventHandler,
                         DocumentView resultView) {
    super(clientFactory, WindowContext.ofWindow(resultView.getDocument()));
    this.revisionResolver = revisionResolver;
    this.eventHandler = eventHandler;
    this.resultView = resultView;
    this.url = url;
  }

  /**
   * The progress listener and result callback are ignored; only the client factory is used.
   */
  public final void execute(ClientFactory ub1, ProgressListener jt, ResultCallback s) throws SVNException {
    annotate(ub1);
  }

  public final void annotate(ClientFactory ub1) throws SVNException {
    SVNRepository repository;
    RevisionSpec s;
    RevisionSpec end;

    repository = RepositoryAccess.createRepository(url, ub1.authManager);
    try {
      // The session is closed in the finally block, so it is released even when the resolver or
      // the revision check throws.
      Preconditions.check((s = revisionResolver.execute(repository)).revision.getNumber() <= repository.getLatestRevision());
    } finally {
      repository.closeSession();
    }
    end = RevisionSpec.HEAD_REVISION;
    // Filled by the handler below; the list's size at each call is the new line's zero-based
    // index, so the first reported line gets 0 and the second gets 1.
    final List entries = new ArrayList();

    SVNLogClient client;
    (client = ub1.createLogClient(eventHandler)).doAnnotate(url.toSvnUrl(), SVNRevision.HEAD, s.revision, end.revision,
        new ISVNAnnotateHandler() {
          public final void handleLine(Date date, long revision, String author, String line) {
            Revision revisionValue = new Revision(revision);
            // A missing date gives null text rather than a formatted string.
            String dateText = date != null ? DateFormats.dateFormat.format(date) : null;

            AnnotatedLine entry = new AnnotatedLine(revisionValue, author, date, dateText, line, entries.size());
            entries.add(entry);
          }

          // The merge-aware callback drops the merged date, revision, author, path and line
          // number, so both overloads record the same data.
          public final void handleLine(Date date, long revision, String author, String line, Date mergedDate,
                                       long mergedRevision, String mergedAuthor, String mergedPath, int lineNumber) {
            handleLine(date, revision, author, line);
          }

          public final boolean handleRevision(Date date, long revision, String author, java.io.File contents) {
            return false;
          }

          public final void handleEOF() {
          }
        });
    // With nothing to show, a message is put to the window context and no viewer is created.
    if (entries.isEmpty()) {
      WindowContext.ofWindow(resultView.getDocument()).putDefaulted(AnnotateStrings.getEmptyMessage(), AnnotateStrings.getName());
      return;
    }

    ViewerFrame viewer;

    (viewer = new ViewerFrame(resultView, EventBuses.create())).openDocuments(entries, AnnotateStrings.getTitle(url.toDecodedString()));
    // Saved annotate window bounds are applied before the frame is made visible.
    viewer.applyBounds(AppSettings.getInstance().getWindowBounds().getAnnotate());
    viewer.setVisible(true);
  }
}
