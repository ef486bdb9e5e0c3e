/*
 * Wraps a DirectoryChooser in an OK/Cancel dialog. The constructor is private, so create builds
 * every instance: it sets the title, adds a FilterSelectAction that holds the dialog, and then
 * calls initialize.
 */
package talvatra;

import java.io.File;

import javax.swing.JComponent;

/**
 * A dialog to choose a directory.
 */
public final class FileChooser extends OkCancelDialogPanel {
  private final DirectoryChooser chooser = new DirectoryChooser();

  public static final FileChooser create() {
    FileChooser fileChooser = new FileChooser();
    fileChooser.title = DialogStrings.getDirectoryChooserTitle();
    fileChooser.chooser.addAction(new FilterSelectAction(fileChooser));
    fileChooser.initialize();
    return fileChooser;
  }

  private FileChooser() {
  }

  public final JComponent buildPanel() {
    return chooser.buildPanel();
  }

  /**
   * Accept is ignored while no directory is selected.
   */
  public final void onAccept() {
    if (getSelectedFile() != null) {
      super.onAccept();
    }
  }

  /**
   * Reads straight from the chooser, which is the null onAccept checks for.
   */
  public final File getSelectedFile() {
    return chooser.getSelectedFile();
  }

  public final void setSelectedFile(File file) {
    chooser.setSelectedFile(file);
  }
}
