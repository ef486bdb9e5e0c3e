package talvatra;

/**
 * Edits the svn:externals property of the selected directory.
 */
public final class RenameCommand extends ProjectSelectionAction {
  private final WindowContext window;

  public RenameCommand(WindowContext window) {
    Preconditions.checkNotNull(window);
    this.window = window;
    setName(ExternalsStrings.getTitle());
    setDescription(ExternalsStrings.getDescription());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return selection.isAllInactive(true);
  }

  /**
   * The value is read first; the editor then shows it and writes the edited value back.
   */
  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    ExternalsPropertyEditor editor = new ExternalsPropertyEditor(new FileSystemRef(), context, window);
    PropertyFetcher fetcher = PropertyFetcher.ofProperty(selection.getSingle(), "svn:externals", editor);
    UpdateRunner.execute(context.settings, fetcher, ResourceKey.of("Get Property"));
  }

  /**
   * Files have no externals.
   */
  public final void performWithSource(ProjectContext context, FileTargets targets) {
    throw new WrappedRuntimeException();
  }
}
