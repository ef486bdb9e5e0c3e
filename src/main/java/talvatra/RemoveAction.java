package talvatra;

/**
 * Removes the selected files from version control after the user confirms.
 */
public final class RemoveAction extends ProjectSelectionAction
{
  private final WindowContext confirmer;

  public RemoveAction(WindowContext confirmNotifyer) {
    Preconditions.checkNotNull(confirmNotifyer);
    confirmer = confirmNotifyer;
    setName(RemoveStrings.removeLabel());
    setDescription(RemoveStrings.removeDescription());
  }

  /**
   * Enabled when every target is a versioned file that is not removed yet. Directories in the tree
   * are not offered.
   */
  public final boolean perform(FileTargets targets, ItemSelection project) {
    return targets.isCoveredBy(DeleteTask.skippedTypes);
  }

  /**
   * Not reached: perform refuses a directory selection.
   */
  public final void performWithTarget(ProjectContext actionContext, ItemSelection project) {
  }

  public final void performWithSource(ProjectContext actionContext, FileTargets targets) {
    int count = targets.items.size();
    if (!confirmer.matches(RemoveStrings.removeConfirmation(count),
                           RemoveStrings.removeTitleFor(count),
                           RemoveStrings.removeAction(),
                           false)) {
      return;
    }
    UpdateRunner.execute(actionContext.settings, new DeleteTask(targets.items), ResourceKey.of("Remove"));
  }
}
