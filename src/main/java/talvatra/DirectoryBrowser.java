package talvatra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * The file browser shown inside a file dialog. Choosing a file with a double click or Enter
 * presses the dialog's default button.
 */
public final class DirectoryBrowser {
  private final JFileChooser chooser = new JFileChooser();

  /**
   * A file chosen with a double click or Enter must pass it; null lets every file pass.
   */
  public FileFilter fileFilter;

  /**
   * Told of the chosen file; null for none.
   */
  public BrowserListener listener;

  public DirectoryBrowser(final JComponent owner) {
    chooser.setControlButtonsAreShown(false);
    chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    chooser.addActionListener(new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
        if (!JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
          return;
        }
        File file = getDirectory();
        if (file == null || (fileFilter != null && !fileFilter.accept(file))) {
          return;
        }
        JButton button = owner.getRootPane() != null ? owner.getRootPane().getDefaultButton() : null;
        if (button != null) {
          button.doClick();
        }
      }
    });
  }

  public final JComponent getComponent() {
    return chooser;
  }

  /**
   * Shows a directory, or the directory of a file with the file selected; a relative name lies in
   * the working directory.
   */
  public final void setDirectory(File file) {
    file = file.getAbsoluteFile();
    if (file.isDirectory()) {
      chooser.setCurrentDirectory(file);
      chooser.setSelectedFile(null);
    } else {
      chooser.setCurrentDirectory(file.getParentFile());
      chooser.setSelectedFile(file);
    }
    // The name field shows only this file, not a name left from the last use.
    if (chooser.getUI() instanceof BasicFileChooserUI) {
      ((BasicFileChooserUI) chooser.getUI()).setFileName(file.isDirectory() ? "" : file.getName());
    }
  }

  /**
   * Shows only directories and the files matching the patterns.
   */
  public final void setFilePatterns(final FilePatternList patterns) {
    chooser.resetChoosableFileFilters();
    javax.swing.filechooser.FileFilter filter = new javax.swing.filechooser.FileFilter() {
      public final boolean accept(File file) {
        return file.isDirectory() || patterns.matches(file);
      }

      public final String getDescription() {
        return patterns.getName();
      }
    };
    chooser.addChoosableFileFilter(filter);
    chooser.setFileFilter(filter);
  }

  public final void reload() {
    chooser.rescanCurrentDirectory();
  }

  /**
   * The chosen file as the listener gives it back, or null when none is chosen.
   */
  public final File getDirectory() {
    File file = chooser.getSelectedFile();
    // A name typed into the chooser's field is chosen, as the chooser's own (hidden) approve button
    // would take it; a relative name lies in the directory shown. The selected file's own name keeps
    // its whole path.
    String name = chooser.getUI() instanceof BasicFileChooserUI ? ((BasicFileChooserUI) chooser.getUI()).getFileName() : null;
    if (name != null && name.length() > 0 && (file == null || !name.equals(file.getName()))) {
      file = new File(name).isAbsolute() ? new File(name) : new File(chooser.getCurrentDirectory(), name);
    }
    if (file != null && listener != null) {
      file = listener.fileChosen(file);
    }
    return file;
  }

  /**
   * Tells the chooser that the dialog closed.
   */
  public final void close() {
    chooser.cancelSelection();
  }
}
