/*
 * Defines the Add action for ignored or unversioned items, setting its name, icon, description and
 * keystroke. perform decides whether the action applies. performWithTarget runs an AddTask for the
 * selection's single item, and performWithSource runs an AddOperation over the file targets'
 * items. Both go through UpdateRunner under the Add label.
 */
package talvatra;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AddFileContextMenu extends ProjectSelectionAction {
  /**
   * These are the file target statuses that make the action apply; states below is the matching
   * set for node selections.
   */
  public static final Set kinds = new HashSet(Arrays.asList(new FileStatus[]{FileStatus.IGNORED, FileStatus.UNVERSIONED}));
  public static final Set states = new HashSet(Arrays.asList(new NodeStatus[]{NodeStatus.IGNORED, NodeStatus.UNVERSIONED}));

  private final CheckBoxPanel helper = new CheckBoxPanel();
  private final WindowContext selector;

  public AddFileContextMenu(WindowContext selector) {
    Preconditions.checkNotNull(selector);
    this.selector = selector;

    setName(AddActionText.getTitle());
    setIcon(Icons.getAddIcon());
    setDescription(AddActionText.getDescription());
    setKeyStroke(KeyEvent.VK_ADD, Accelerators.modifierMask);
  }

  /**
   * Applies when the targets are all ignored or unversioned files, or when the selection lies
   * within those states.
   */
  public boolean perform(FileTargets entry, ItemSelection entries) {
    // The second argument to isWithin is false here, as it is in the isOnlyItem check further
    // down.
    if (!entry.isCoveredBy(kinds) && !entries.isWithin(states, false)) {
      return false;
    }
    return true;
  }

  public void performWithTarget(ProjectContext model, ItemSelection entries) {
    boolean shouldContinue = false;

    // The checkbox is read only when the selection holds nothing but an unversioned node;
    // otherwise shouldContinue stays false.
    boolean unversionedItemSelected = entries.isOnlyItem(NodeStatus.UNVERSIONED, false);
    if (unversionedItemSelected) {
      // If the window context does not contain the checkbox panel, the method returns and no task
      // runs.
      if (!this.selector.contains(helper)) {
        return;
      }

      shouldContinue = helper.isChecked();
    }

    // The task gets the selection's single item and the checkbox flag.
    AddTask command = new AddTask(entries.getSingle(), shouldContinue);
    UpdateRunner.execute(model.settings, command, createAddLabel());
  }

  public void performWithSource(ProjectContext model, FileTargets entry) {
    UpdateRunner.execute(model.settings, new AddOperation(entry.items), createAddLabel());
  }


  private static ResourceKey createAddLabel() {
    return ResourceKey.of("Add");
  }
}
