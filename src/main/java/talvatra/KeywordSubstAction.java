package talvatra;

/**
 * Sets the keywords to substitute (svn:keywords) in the selected files.
 */
public final class KeywordSubstAction extends ProjectSelectionAction {
  private final WindowContext window;
  private ChangeOptionsPanel panel;

  public KeywordSubstAction(WindowContext window) {
    Preconditions.checkNotNull(window);
    this.window = window;
    setName(DialogStrings.appendEllipsis("Change Keyword Substitution"));
    setDescription("Set the keywords (svn:keywords) to substitute in the selected files.");
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.isUniform();
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    // The panel is kept, so it shows the last choice again.
    if (panel == null) {
      panel = new ChangeOptionsPanel();
    }
    MainWindowController frame = context.settings;
    UpdateRunner.execute(frame, new KeywordPropertyHandler(window, panel, targets, frame), ResourceKey.of("Get Keywords"));
  }
}
