/*
 * Builds and opens a change report for the transaction selected in a revision tree. applyCurrent
 * opens one repository session. For each file child of the transaction, it reads the file's
 * content at the revision before and at the revision itself and wraps the pair in a LogTarget. It
 * then hands the list to openReport, which opens a ChangeReportFrame titled with the label and
 * revision. An unlicensed installation cannot construct the action.
 */
package talvatra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;

/**
 * Opens a change report of the selected transaction: each changed file between the revision
 * before it and its own. Only the licensed edition has it.
 */
public final class UpdateToRevisionAction extends ActionBase {

  private final MainWindowController controller;
  private final SettingsListener access;

  public UpdateToRevisionAction(SchedulerBase scheduler, MainWindowController controller, SettingsListener access) {
    // Construction fails through Preconditions when the licence check is false.
    Preconditions.check(License.getInstance().isLicensed());
    this.controller = controller;
    this.access = access;

    setName(TMateStrings.getChangeReportLabel());
    setDescription(TMateStrings.getChangeReportTooltip());
  }

  public final boolean accepts(ActionContext context) {
    // The action is enabled only while the context, which must be a TreeSelectionController, has a
    // current revision.
    return ((TreeSelectionController) context).getCurrentRevision() != null;
  }

  /**
   * The contents are read when the action runs; a change's width is its type (A, M, D, R) and its
   * height its node kind, 1 for a file.
   */
  public final void applyCurrent() {
    TreeSelectionController selected = (TreeSelectionController) selection;
    TreeNode2 transaction = selected.getCurrentRevision();
    // The transaction node's name is its revision number; a non-numeric name throws
    // NumberFormatException, which is not caught here.
    long revision = Long.parseLong(transaction.getName());
    List changes = new ArrayList();
    SVNRepository repository = null;
    try {
      repository = SVNRepositoryFactory.create(selected.treeView.getLayout().toSvnUrl());
      repository.setAuthenticationManager(controller.createClient().authManager);
      // Moves the session to the repository root, so the changed paths, which are root-relative,
      // can be passed to getFile as they are.
      repository.setLocation(repository.getRepositoryRoot(true), false);
      Descriptor[] paths = transaction.getChildren();
      for (int i = 0; i < paths.length; i++) {
        // Skips every child whose height is not 1, that is, every node that is not a file.
        if (paths[i].getHeight() != 1) {
          continue;
        }
        RevisionRange range = new RevisionRange(RelativeName.create(RefreshState.ROOT, paths[i].getPath()));
        // A maps to ADDED, D to REMOVED, and M, R or any other type to CHANGED. For revision 42, a
        // CHANGED file is read at 41 and 42, an ADDED one only at 42 and a REMOVED one only at 41;
        // the side left unread is not set here.
        ChangeType kind = paths[i].getWidth() == 'A' ? ChangeType.ADDED : paths[i].getWidth() == 'D' ? ChangeType.REMOVED : ChangeType.CHANGED;
        if (kind != ChangeType.ADDED) {
          range.fromRevision = readFile(repository, paths[i].getPath(), revision - 1);
        }
        if (kind != ChangeType.REMOVED) {
          range.toRevision = readFile(repository, paths[i].getPath(), revision);
        }
        changes.add(new LogTarget(range, kind, null));
      }
    } catch (SVNException e) {
      // On a repository error the message goes to the environment with the report label and no
      // report is opened; the finally block still closes the session.
      controller.getEnvironment().putInterned(e.getMessage(), TMateStrings.getChangeReportLabel());
      return;
    } finally {
      if (repository != null) {
        repository.closeSession();
      }
    }
    openReport(controller.options, new LabelIconSet(TMateStrings.getChangeReportLabel()),
        TMateStrings.getChangeReportLabel() + " " + transaction.getName(), revision, changes, access);
  }

  /**
   * Opens the report window of the changes between the revision before revision and revision.
   */
  static void openReport(DocumentView view, LabelIconSet labels, String title, long revision, List changes, SettingsListener access) {
    // The group's two labels are the revision numbers, "41" and "42" for revision 42.
    EntryGroup group = new EntryGroup(String.valueOf(revision - 1), String.valueOf(revision), labels, new ArrayList());
    ChangeReportFrame frame = new ChangeReportFrame(view, group, new ReportRunner(access.getSettings().getSettings()), title,
        new ModalTaskRunner(view.getDocument()));
    frame.restoreBounds(AppSettings.getInstance().getWindowBounds().getChangeReport());
    frame.initialize();
    frame.openTarget(new ViewTarget(new ChangeSet(changes)));
  }

  /**
   * The whole file is read into memory before returning, so the returned source no longer needs
   * the session. Each openStream gives a fresh stream over the same bytes, and toString reads like
   * path@41.
   */
  static StreamSource readFile(SVNRepository repository, final String path, final long revision) throws SVNException {
    ByteArrayOutputStream content = new ByteArrayOutputStream();
    repository.getFile(path, revision, null, content);
    final byte[] bytes = content.toByteArray();
    return new StreamSource() {
      public final InputStream openStream() {
        return new ByteArrayInputStream(bytes);
      }

      public final String toString() {
        return path + "@" + revision;
      }
    };
  }
}
