/*
 * Changes the file type of selected files. perform reports whether the targets are uniform, and
 * performWithSource runs a MimeTypeChangeTask through UpdateRunner.
 */
package talvatra;

/**
 * MIME-Type action for the selected files.
 */

public final class MimeTypeResolver extends ProjectSelectionAction {

  private FileTypePanel mimeCache;

  private final WindowContext context;

  public MimeTypeResolver(WindowContext context) {
    Preconditions.checkNotNull(context);

    this.context = context;

    setName(FileTypeStrings.changeFileTypeLabel());
    setDescription(FileTypeStrings.changeFileTypeDescription());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.isUniform();
  }

  // Private ///////////////////////////////////////////////////
  public final void performWithTarget(ProjectContext projectContext, ItemSelection selection) {
  }
  
  public final void performWithSource(ProjectContext projectContext, FileTargets targets) {
    // cache mime panel for later use
    if (mimeCache == null) {
      // The panel is built on the first run, and that same panel goes to every later task from
      // this action.
      mimeCache = new FileTypePanel();
    }

    MainWindowController frame;

      final FileTypePanel mimeTypePanel = mimeCache;
      // frame is the project context's settings, used both for the runner call and inside the
      // task.
      UpdateRunner.execute(frame = projectContext.settings, new MimeTypeChangeTask(context, mimeTypePanel, targets, frame), ResourceKey.of("Get MIME-Type"));

  }

}
