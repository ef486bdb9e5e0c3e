package talvatra;

/**
 * Stand-in for a licensed Modify action whose job could not be recovered (it sits between Add and
 * Remove, with its own popup group). Only the licensed edition creates it; it is never enabled.
 */
public final class BookmarkCommand extends SelectionAction3 {

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return false;
  }

  public final void performWithTarget(ProjectContext project, ItemSelection selection) {
    throw new WrappedRuntimeException();
  }

  public final void performWithSource(ProjectContext project, FileTargets targets) {
    throw new WrappedRuntimeException();
  }
}
