package talvatra;

import javax.swing.SwingUtilities;

/**
 * Shows the lock details of the single selected file, read from the repository.
 */
public final class LockInfoAction extends ProjectSelectionAction {
  private final WindowContext window;

  public LockInfoAction(WindowContext window) {
    Preconditions.checkNotNull(window);
    this.window = window;
    setName(DialogStrings.appendEllipsis(LockStrings.getShowInfoTitle()));
    setDescription(LockStrings.getShowInfoTooltip());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.items.size() == 1;
  }

  /**
   * Directories have no lock; only the file path is handled.
   */
  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    throw new WrappedRuntimeException();
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    UpdateRunner.execute(context.settings, new ScanStatusTask(targets.first(), this), ResourceKey.of("Show Lock Info"));
  }

  /**
   * Called by the scan with its result; the details are shown on the event thread.
   */
  public final void enqueue(final RelativeName file, final LockStatus status, final LockInfo lock, final boolean needsLock) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        window.indexOf(new PropertyDetailsPanel(file.getName(), status, lock, needsLock));
      }
    });
  }
}
