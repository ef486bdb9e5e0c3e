/*
 * Opens a TextEditorTab on the file's source and target streams inside a tool frame. The title is
 * the file's local path, prefixed with '*' while the editor reports changes. Each save runs a
 * SaveFileOperation for the file through the main window's controller, and canClose leaves the
 * decision to the editor.
 */
package talvatra;

import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * The built-in editor window of a working-copy file. A save reads the state of the file's directory
 * again; closing asks to save unsaved changes.
 */
public final class FileEditorFrame extends ToolFrame {
  private final String baseTitle;
  private final TextEditorTab editor;

  public FileEditorFrame(final MainFrame context, final WorkingCopyNode file, StreamSource source, OutputStreamSource target)
    throws IOException {
    super(context, FrameStyle.getDefault());
    this.baseTitle = file.getLocalPath();
    this.editor = new TextEditorTab(new EditorHost(this.dialogs) {
      public void fileSaved() {
        MainWindowController controller = context.treeController;
        ProjectCommandTask.runOperation(controller, SaveFileOperation.create(controller.projectContext, file));
      }

      public void setModified(boolean modified) {
        setTitle(modified ? "*" + baseTitle : baseTitle);
      }
    }, this.dialogs);
    // An IOException from load leaves the constructor before setTitle and initComponents run.
    this.editor.load(source, target);
    setTitle(this.baseTitle);
    initComponents();
  }

  public JComponent createContentPane() {
    return this.editor.getView();
  }

  public JMenuBar createMenuBar() {
    return this.editor.createMenuBar(getCloseAction());
  }

  public boolean canClose() {
    return this.editor.canClose();
  }
}
