/*
 * Writes the local changes of the chosen paths, pristine BASE against WORKING, as unified diffs
 * into one patch file named in a dialog. Both entry points collect repository paths, from the tree
 * selection or from the file targets, and hand them to createPatch, which runs the diffs as a
 * project operation.
 */
package talvatra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNDiffClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Writes the local changes of the selected files, or of the selected directory, to a patch file.
 */
public final class RelocateCommand extends ProjectSelectionAction {
  private PatchFileDialog dialog;

  public RelocateCommand() {
    setName(PatchStrings.getCreatePatchLabel());
    setDescription(PatchStrings.getCreatePatchDescription());
  }

  /**
   * Enabled when there is at least one file target or when the selection passes isSingle(true).
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.size() > 0 || selection.isSingle(true);
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    List paths = new ArrayList();
    paths.add(selection.getSingle().path);
    createPatch(context.settings, paths);
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    List paths = new ArrayList();
    for (Iterator i = targets.items.iterator(); i.hasNext();) {
      paths.add(((StatusEntry) i.next()).path);
    }
    createPatch(context.settings, paths);
  }

  private void createPatch(MainWindowController controller, final List paths) {
    // Created on first use and reused, so the file and option are kept between calls.
    if (dialog == null) {
      dialog = PatchFileDialog.forCreate();
    }
    // When contains returns false, no operation is started and no file is written.
    if (!controller.getEnvironment().contains(dialog)) {
      return;
    }
    // The file and the option are read here, before the operation runs, and the operation captures
    // them as finals.
    final File file = dialog.getFile();
    final boolean recurse = dialog.hasOption();
    ProjectCommandTask.runOperation(controller, new Operation() {
      public void execute(LocalPath root, ClientFactory clients, ProgressListener progress, ResultCallback callback) throws SVNException {
        SVNDiffClient client = clients.createDiffClient(null);
        // Paths in the patch are written relative to the project root.
        client.getDiffGenerator().setBasePath(root.root);
        OutputStream out = null;
        try {
          out = new FileOutputStream(file);
          // Every path's diff goes to the same stream in list order, so the patch is their
          // concatenation.
          for (Iterator i = paths.iterator(); i.hasNext();) {
            // The depth is infinity when the option is set and files-only otherwise; ancestry is
            // taken into account.
            client.doDiff(root.fileOf((RepositoryPath) i.next()), SVNRevision.UNDEFINED, SVNRevision.BASE, SVNRevision.WORKING,
                SVNDepth.getInfinityOrFilesDepth(recurse), true, out, null);
          }
        } catch (IOException e) {
          // The IOException is wrapped as an IO_ERROR SVNException so it can leave through
          // execute's throws clause, with the original kept as the cause.
          throw new SVNException(SVNErrorMessage.create(SVNErrorCode.IO_ERROR, e.getMessage()), e);
        } finally {
          if (out != null) {
            try {
              out.close();
            } catch (IOException e) {
            }
          }
        }
      }
    });
  }
}
