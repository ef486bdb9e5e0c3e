/*
 * Opens a working copy file either by running an external command configured for its file name or,
 * when there is none, by scheduling an OpenFileAction through ProjectCommandTask. That operation's
 * execute builds a FileEditorFrame from read and write stream sources for the file and sizes it
 * from the saved editor bounds. It then shows the frame on the Swing event thread, blocking until
 * setVisible has run.
 */
package talvatra;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;

/**
 * Opens a working copy file, either with a configured editor or with the built-in file editor.
 */
public final class OpenFileAction implements Operation {
  public static final Set editableTypes = FileStatus.minusStates(FileStatus.NOTEWORTHY_STATES, new FileStatus[]{
    FileStatus.MISSING,
    FileStatus.REMOVED,
  });

  private final WorkingCopyNode request;
  private final MainFrame context;

  public static final void openFileEditor(
    final WorkingCopyNode target, final MainFrame context, final EditorListOptions options) {
    final MainWindowController mainWindow = context.treeController;
    final File file = mainWindow.getSession().fileOf(target.target);

    final EntryCollection editorList = options.editorList;
    // The lookup is by bare file name, so the matching rules are those of
    // EntryCollection.findByName.
    final FileTypeCommand command = editorList.findByName(file.getName());
    if (command != null) {
      //  we have an Editor for this file type configured
      command.run(file, mainWindow.getEnvironment());
      return;
    }

    //  otherwise open the built-in editor asynchronously
    ProjectCommandTask.runOperation(mainWindow, new OpenFileAction(target, context));
  }

  /**
   * Private, so instances come only from openFileEditor.
   */
  private OpenFileAction(final WorkingCopyNode request, final MainFrame context) {
    Preconditions.checkNotNull(context);

    this.request = request;
    this.context = context;
  }

  public final void execute(final LocalPath file, final ClientFactory client, final ProgressListener surface, final ResultCallback callback)
    throws SVNException {
    final StreamSource is = FileStreamSource.create(file, request.target);
    final OutputStreamSource os = FileOutputSource.create(file, request.target);

    // A null source on either side is reported as an SVNException naming the file.
    if (is == null || os == null) {
      throw new SVNException(
          SVNErrorMessage.create(SVNErrorCode.UNKNOWN, "No working copy found for file '" + request.getLocalPath() + "'."));
    }

    final FileEditorFrame editor;
    try {
      editor = new FileEditorFrame(context, request, is, os);
      editor.applyBounds(AppSettings.getInstance().getWindowBounds().getEditorBounds());
    } catch (IOException e) {
      // Wraps an IOException from building the frame so callers see only SVNException.
      throw new SVNException(SVNErrorMessage.create(SVNErrorCode.UNKNOWN), e);
    }

    // The frame is built on the calling thread; only setVisible is moved to the event thread.
    EdtUtils.runAndWait(
      new Runnable() {
        public final void run() {
          editor.setVisible(true);
        }
      }
    );
  }
}
