/*
 * Copies a repository URL into the working copy for either the single selected node or the tree's
 * current entry, using a UrlCopier made on first use and reused afterward. Each run prepares the
 * copier, asks the frame's window context to accept it, runs its command and then disposes it.
 */
package talvatra;

/** The TalvaTra "Copy URL" action. */
public final class CopyUrlAction extends ProjectSelectionAction {
  private UrlCopier copier;

  public CopyUrlAction() {
    setName(CopyUrlStrings.getCopyUrlWcLabel());
    setDescription(CopyUrlStrings.getCopyDescription());
  }

  /**
   * Returns true without doing anything; the work happens in the target and source variants.
   */
  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return true;
  }

  public final void performWithTarget(
      ProjectContext projectContext, ItemSelection selection) {
    copyUrl(projectContext.settings, selection.getSingle());
  }

  public final void performWithSource(ProjectContext projectContext, FileTargets targets) {
    MainWindowController settings;
    settings = projectContext.settings;
    // The file-level variant ignores the targets and copies into the directory selected in the tree.
    copyUrl(settings, (EntryHolder) projectContext.getEntryHolder());
  }

  private void copyUrl(MainWindowController mainFrame, EntryHolder node) {
    // Made with the frame of the first call; later calls reuse it with whatever frame they pass to
    // prepare.
    if (copier == null) {
      copier = new UrlCopier(ProfileRegistry.getInstance(), mainFrame);
    }

    copier.prepare(mainFrame.projectContext, node);
    try {
      WindowContext windowContext;
      // Stops here when the window context does not accept the copier, and no command runs.
      if (!(windowContext = mainFrame.getEnvironment()).contains(copier)) {
        return;
      }

      UpdateRunner.execute(
          mainFrame, copier.getCommand(), ResourceKey.of("Copy URL-WC"));
    } finally {
      // Runs on the early return and on exceptions as well, so every prepare is matched by a
      // dispose.
      copier.dispose();
    }
  }
}
