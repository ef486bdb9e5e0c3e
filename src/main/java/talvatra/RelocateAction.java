/*
 * Relocate action, enabled only for a single target entry for which isAllInactive(true) holds. It
 * looks up the entry's repository URL and fills a reused dialog with it. If the environment check
 * passes, it runs a relocate operation to the new URL entered in the dialog.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class RelocateAction extends ProjectSelectionAction {
  private static final Log LOG = LogFactory.getLogger("talvatra.command.relocate");
  private final MainFrame context;
  private RelocateDialog cache;

  public RelocateAction(MainFrame context) {
    this.context = context;
    setName(RelocateStrings.getTitle());
    setDescription(RelocateStrings.getDescription());
  }

  public final boolean perform(FileTargets u, ItemSelection jj1) {
    if (jj1.isSingle(true) && jj1.isAllInactive(true)) {
      return true;
    }

    return false;
  }

  public final void performWithSource(ProjectContext m, FileTargets u) {
    // Always throws.
    throw new WrappedRuntimeException();
  }

  public final void performWithTarget(ProjectContext m, ItemSelection jj1) {
    MainWindowController frame = m.settings;

    // Created once and reused, so the dialog keeps its state between runs.
    if (cache == null) {
      cache = new RelocateDialog();
    }

    EntryHolder nt1 = jj1.getSingle();

    RepositoryUrl ge;
    try {
      ge = m.settings.getSession().urlOf(nt1.path);
    } catch (SVNException ex) {
      ErrorReporter.reportSvnError(ex, frame.getEnvironment(), RelocateAction.LOG);
      return;
    }
    cache.setLocation(nt1.path, ge);

    // When this check fails, no relocation runs.
    if (!frame.getEnvironment().contains(cache)) {
      return;
    }

    RepositoryUrl ge1 = cache.getNewUrl();

    RelocateOperation operation = new RelocateOperation(nt1, ge1, context.getCurrentItem());
    UpdateRunner.execute(frame, operation, ResourceKey.of("Relocate"));
  }
}
