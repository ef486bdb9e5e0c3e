/*
 * Runs a two-sided file compare as a repository task. execute opens the left and right streams
 * through subclass hooks and creates an output for the right side. It reports progress at 0, 0.5
 * and 1, then shows both sides in a compare frame, each labelled "label (detail)". checkout is a
 * helper that fetches one file at a revision into a local target, using a session rooted at the
 * file's parent URL.
 */
package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;

public abstract class FileCompareCommand extends RepositoryTask2 {
  private static final Log log = LogFactory.getLog("talvatra.command.log.filecompare");
  private final String leftLabel;
  private final String rightLabel;
  private final String leftDetail;
  private final String rightDetail;
  private final DocumentView view;
  private final ReportRunner report;
  private final String title;

  /**
   * Subclasses supply the left stream; a ValidationException or SVNException thrown here
   * propagates out of execute before the right side is opened.
   */
  public abstract StreamSource openLeft(ClientFactory clientFactory, ProgressListener progressListener)
      throws ValidationException, SVNException;

  public abstract StreamSource openRight(ClientFactory clientFactory, ProgressListener progressListener)
      throws ValidationException, SVNException;

  /**
   * The output is attached only to the right item, so only the right side gets a destination.
   */
  public abstract OutputStreamSource createOutput() throws SVNException;

  public FileCompareCommand(String title, String leftLabel, String rightLabel, String leftDetail,
                            String rightDetail, DocumentView view, ReportRunner report,
                            ClientFactory clientFactory, WindowContext windowContext) {
    super(clientFactory, windowContext);
    this.title = title;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.leftDetail = leftDetail;
    this.rightDetail = rightDetail;
    this.view = view;
    this.report = report;
  }

  public final void checkout(RepositoryUrl location, long revision, File target, ClientFactory clientFactory,
                             ProgressListener progressListener) throws SVNException {
    log.trace((new StringBuffer()).append("Going to checkout ").append(location).append(" (").append(revision).append(")").toString());
    // The session is rooted at the parent URL; a location with no parent fails with an UNKNOWN SVN
    // error before any session is opened.
    RepositoryUrl childLocation = location.getParent();
    if (childLocation == null)
      throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN, (new StringBuffer()).append("Can't determine parent directory for file ").append(location.toDecodedString()).toString()));
    SVNRepository repository = RepositoryAccess.createRepository(childLocation, clientFactory.authManager);
    try {
      RepositoryProbe probe = new RepositoryProbe(repository, location);
      // If the file does not exist at that revision, nothing is checked out and no error is
      // raised.
      if (probe.existsAt(revision)) {
        probe.checkoutTo(target, revision, progressListener);
        log.trace((new StringBuffer()).append("Checked out ").append(location).append(" (").append(revision).append(")").toString());
      }
    } finally {
      // The session is closed even when probing or checkout throws.
      repository.closeSession();
    }
  }

  public final void execute(ClientFactory clientFactory, ProgressListener progressListener,
                            ResultCallback resultCallback)
      throws SVNException, ValidationException {
    progressListener.onProgress(0.0D);
    StreamSource left = openLeft(clientFactory, progressListener);
    progressListener.onProgress(0.5D);
    StreamSource right = openRight(clientFactory, progressListener);
    OutputStreamSource output = createOutput();
    progressListener.onProgress(1.0D);
    // Example: label "Base" and detail "r12" give the title "Base (r12)"; the left item is given a
    // null output.
    ItemEntry leftItem = new ItemEntry((new StringBuffer()).append(leftLabel).append(" (").append(leftDetail).append(")").toString(), left, null);
    ItemEntry rightItem = new ItemEntry((new StringBuffer()).append(rightLabel).append(" (").append(rightDetail).append(")").toString(), right, output);
    CompareFrame.show(title, leftItem, rightItem, report, view);
  }
}
