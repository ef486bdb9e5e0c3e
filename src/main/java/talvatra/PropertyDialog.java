package talvatra;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNProperty;

/**
 * Edits svn:ignore of a single directory in a dialog, then writes the edited value back.
 */
public final class PropertyDialog implements ResultConsumer {

  private final StatefulPanel dialog;
  private final ProjectContext parent;
  private final WindowContext propertyView;

  public PropertyDialog(StatefulPanel dialog, ProjectContext parent, WindowContext propertyView) {
    this.dialog = dialog;
    this.parent = parent;
    this.propertyView = propertyView;
  }

  /**
   * An empty list means the directory has no patterns yet. The dialog is only shown later on the
   * Swing event thread.
   */
  public void handleProperties(final StatusEntry entry, List entries) throws SVNException {
    final String value = entries.isEmpty() ? null : ((ChangeEntry) entries.get(0)).value;

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        applyPatterns(value, entry);
      }
    });
  }

  /**
   * The property is only written if the view contains the dialog, and then with its edited text.
   */
  private void applyPatterns(String value, StatusEntry entry) {
    dialog.setText(value);
    if (!propertyView.contains(dialog)) {
      return;
    }

    PropertyEdit edit = new PropertyEdit(Collections.singleton(entry), SVNProperty.IGNORE, dialog.getText(), false);
    UpdateRunner.execute(parent.settings, edit, ResourceKey.of("Set Property"));
  }
}
