package talvatra;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.tmatesoft.svn.core.SVNException;

/**
 * Asks for the new repository URL of a working-copy directory; the current URL is shown for
 * reference and proposed as the start of the new one.
 */
public final class RelocateDialog extends OkCancelDialogPanel {
  private final JTextField fromField = new JTextField(40);
  private final JTextField toField = new JTextField(40);
  private RepositoryUrl newUrl;

  public RelocateDialog() {
    fromField.setEditable(false);
  }

  public final void setLocation(RepositoryPath path, RepositoryUrl url) {
    title = RelocateStrings.getDialogTitle(StringPaths.getRelativePath(path));
    fromField.setText(url.toString());
    toField.setText(url.toString());
    newUrl = null;
  }

  /**
   * Null until the dialog was accepted.
   */
  public final RepositoryUrl getNewUrl() {
    return newUrl;
  }

  public final JComponent buildPanel() {
    JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
    panel.add(new JLabel(RelocateStrings.getFromLabel()));
    panel.add(fromField);
    panel.add(new JLabel(RelocateStrings.getToLabel()));
    panel.add(toField);
    return panel;
  }

  public final void onAccept() {
    try {
      newUrl = RepositoryUrl.parse(toField.getText().trim());
    } catch (SVNException e) {
      InputFailureHandler.getInstance().handle(new InvalidInputException(toField, RelocateStrings.getInvalidUrlMessage()));
      return;
    }
    super.onAccept();
  }
}
