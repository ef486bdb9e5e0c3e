package talvatra;

/**
 * Sets the line-ending style (svn:eol-style) of the selected files.
 */
public final class AddCommand extends ProjectSelectionAction {
  private final WindowContext window;
  private LineSeparatorPanel panel;

  public AddCommand(WindowContext window) {
    Preconditions.checkNotNull(window);
    this.window = window;
    setName(DialogStrings.appendEllipsis("Change EOL Style"));
    setDescription("Set the line-ending style (svn:eol-style) of the selected files.");
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.isUniform();
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    // The panel is kept, so it shows the last choice again.
    if (panel == null) {
      panel = new LineSeparatorPanel();
    }
    MainWindowController frame = context.settings;
    UpdateRunner.execute(frame, new EolStyleUpdater(window, panel, targets, frame), ResourceKey.of("Get EOL-Style"));
  }
}
