/*
 * Receives the svn:externals property of one entry and parses it into a list off the event thread.
 * On the Swing thread it then loads that list into the file-system reference. If the reference is
 * still in the property view's context, the list is formatted back into text and submitted as a
 * property edit on that single entry.
 */
package talvatra;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNProperty;

public final class ExternalsPropertyEditor implements ResultConsumer {

  private final FileSystemRef fileSystem;
  private final ProjectContext parent;
  private final WindowContext propertyView;

  public ExternalsPropertyEditor(FileSystemRef fileSystem, ProjectContext parent, WindowContext propertyView) {
    this.fileSystem = fileSystem;
    this.parent = parent;
    this.propertyView = propertyView;
  }

  public void handleProperties(final StatusEntry entry, List entries) throws SVNException {
    // Exactly one property change is required, and it must be svn:externals; anything else fails
    // the check before parsing.
    Preconditions.check(entries.size() == 1 && ((ChangeEntry)entries.get(0)).name.equals(SVNProperty.EXTERNALS));

    final List externals = ExternalsParser.parse(((ChangeEntry)entries.get(0)).value);

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        applyExternalsLater(ExternalsPropertyEditor.this, externals, entry);
      }
    });
  }

  private void applyExternals(List externals, StatusEntry entry) {
    fileSystem.setExternals(externals);
    if (!propertyView.contains(fileSystem)) {
      return;
    }

    // The value is formatted from what fileSystem returns instead of the parsed list, so it
    // reflects whatever fileSystem holds after setExternals.
    String propertyValue = ExternalsParser.format(fileSystem.getExternals());

    PropertyEdit edit =
      new PropertyEdit(Collections.singleton(entry), SVNProperty.EXTERNALS, propertyValue, false);
    UpdateRunner.execute(parent.settings, edit, ResourceKey.of("Set Property"));
  }

  /**
   * Static bridge that lets the Runnable in handleProperties reach the private applyExternals.
   */
  public static void applyExternalsLater(ExternalsPropertyEditor w, List externals, StatusEntry entry) {
    w.applyExternals(externals, entry);
  }

}
