package talvatra;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * A panel to choose a directory, without buttons of its own.
 */
public final class DirectoryChooser {
  private final JFileChooser chooser = new JFileChooser();

  public DirectoryChooser() {
    chooser.setControlButtonsAreShown(false);
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
  }

  public final JComponent buildPanel() {
    return chooser;
  }

  /**
   * Null while no directory is selected.
   */
  public final File getSelectedFile() {
    return chooser.getSelectedFile();
  }

  /**
   * Shows the directory that contains the file, with the file selected.
   */
  public final void setSelectedFile(File file) {
    chooser.setSelectedFile(file);
  }
}
