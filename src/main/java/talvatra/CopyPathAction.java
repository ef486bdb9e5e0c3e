/*
 * Copies the absolute file path of one selected status entry to the system clipboard, bound to
 * Alt+Insert. The table-selection and file-target entry points each take a single entry (getSingle
 * or first) and pass it to copyPath, which resolves the path through the settings' session.
 */
package talvatra;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

public final class CopyPathAction extends ProjectSelectionAction {
  public CopyPathAction() {
    this.setName(CopyPathStrings.getName());
    this.setDescription(CopyPathStrings.getDescription());
    this.setKeyStroke(KeyEvent.VK_INSERT, InputEvent.ALT_MASK);
  }

  /**
   * Returns true for any file targets.
   */
  public final boolean perform(FileTargets fileTargets, ItemSelection itemSelection) {
    return true;
  }

  public final void performWithTarget(ProjectContext treeController, ItemSelection selection) {
    StatusEntry singleFile = selection.getSingle();

    MainWindowController mainFrame = treeController.settings;
    copyPath(singleFile, mainFrame);
  }

  public final void performWithSource(ProjectContext controller, FileTargets selection) {
    StatusEntry singleFile = selection.first();

    MainWindowController mainFrame = controller.settings;
    copyPath(singleFile, mainFrame);
  }

  private void copyPath(StatusEntry singleFile, MainWindowController mainFrame) {
    File file = mainFrame.getSession().fileOf(singleFile.path);
    StringSelection stringSelection = new StringSelection(file.getAbsolutePath());

    // The same StringSelection serves as both the clipboard content and its owner.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, stringSelection);
  }
}
