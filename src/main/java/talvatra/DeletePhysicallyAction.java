/*
 * Project action that deletes selected paths from disk after the user confirms. perform enables it
 * when the targets are all of deletable kinds or the selection holds only unversioned items. The
 * single-item path asks about that item's local path and runs a directory delete command. The
 * multi-target path asks with the item count and runs one delete operation over all targets. Both
 * submit through UpdateRunner under the label "Delete Physically".
 */
package talvatra;

import java.awt.event.KeyEvent;

public final class DeletePhysicallyAction extends ProjectSelectionAction
{
  private final WindowContext confirmer;

  public DeletePhysicallyAction(WindowContext confirmNotifyer) {
    Preconditions.checkNotNull(confirmNotifyer);
    confirmer = confirmNotifyer;
    setName(DeleteStrings.getDeleteTitle());
    setIcon(CommandIcons.getDeleteIcon());
    setDescription(DeleteStrings.getDeleteDescription());
    // Bound to the Delete key with no modifiers.
    setKeyStroke(KeyEvent.VK_DELETE, 0);
  }

  public final boolean perform(FileTargets targets, ItemSelection project) {
    boolean isUnversionedPathsSelected = project.isOnlyItem(NodeStatus.UNVERSIONED, false);
    boolean canDelete;
    if (!(canDelete = targets.isCoveredBy(DeleteOperation.DELETABLE_KINDS)) && !isUnversionedPathsSelected) {
      return false;
    }
    return true;
  }

  public final void performWithTarget(ProjectContext actionContext, ItemSelection project) {
    EntryHolder pathItem = project.getSingle();
    // A false answer from the confirmer stops here, and nothing is deleted.
    if (!confirmer.matches(DeleteStrings.getDeleteQuestion(pathItem.getLocalPath()),
                           DeleteStrings.getYesLabel(),
                           DeleteStrings.getNoLabel(),
                           true)) {
      return;
    }
    SvnCommand commandQueue = new DeleteDirectoryCommand(pathItem);
    UpdateRunner.execute(actionContext.settings, commandQueue, createDeleteLabel());
  }

  public final void performWithSource(ProjectContext actionContext, FileTargets targets) {
    if (!confirmer.matches(DeleteStrings.getDeleteQuestion(targets.items.size()),
                           DeleteStrings.getYesLabel(),
                           DeleteStrings.getNoLabel(),
                           true)) {
      return;
    }
    SvnCommand commandQueue = new DeleteOperation(targets.items);
    UpdateRunner.execute(actionContext.settings, commandQueue, createDeleteLabel());
  }

  private static ResourceKey createDeleteLabel() {
    return ResourceKey.of("Delete Physically");
  }
}
