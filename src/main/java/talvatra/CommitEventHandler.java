/*
 * Revert action with two entry points. For a single selected item it asks through a reusable
 * RevertDialog and runs a RevertTask. For file targets it asks a yes/no confirmation and runs a
 * RevertOperation over all items. Both entry points hand the work to UpdateRunner with the
 * project's settings and the same revert label.
 */
package talvatra;

public final class CommitEventHandler extends ProjectSelectionAction {

  private final WindowContext settings;
  private RevertDialog stateCache;

  public CommitEventHandler(WindowContext settings) {
    Preconditions.checkNotNull(settings);
    this.settings = settings;
    this.setName(RevertStrings.revertTitle());
    this.setIcon(WindowIcons.getRevertIcon());
    this.setDescription(RevertStrings.revertDescription());
    this.setKeyStroke(90, Accelerators.modifierMask);
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    boolean uniform = targets.isUniform();
    boolean inactive = selection.isAllInactive(true);
    // Returns false only when the targets are mixed and the selection is not all inactive; either
    // condition alone yields true.
    if(!uniform && !inactive) {
      return false;
    } else {
      return true;
    }
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    // Created once and kept, so the dialog's option state carries over from one revert to the
    // next.
    if(this.stateCache == null) {
      this.stateCache = new RevertDialog();
    }

    if(!this.settings.contains(this.stateCache)) {
      return;
    }

    RevertTask task = new RevertTask(selection.getSingle(), this.stateCache.isOptionSet());
    UpdateRunner.execute(context.settings, task, RevertOperation.getRevertLabel());
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    if(!this.settings.matches(RevertStrings.revertConfirmation(), RevertStrings.revertLabel(), RevertStrings.revertMenuText(), true)) {
      return;
    }

    RevertOperation operation = new RevertOperation(targets.items);
    UpdateRunner.execute(context.settings, operation, RevertOperation.getRevertLabel());
  }
}
