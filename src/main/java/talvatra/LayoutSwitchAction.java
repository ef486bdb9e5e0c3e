/*
 * Action that switches one selected working-copy entry to another repository URL. The project
 * settings are checked first through layoutChecker. The entry's URL must then be a layout path of
 * the current project's repository layout, meaning under trunk, tags or branches. The target comes
 * from a SwitchDialog, and a SwitchOperation to HEAD runs through UpdateRunner. Invalid dialog
 * input is reported under the switch log.
 */
package talvatra;

public final class LayoutSwitchAction extends ProjectSelectionAction {

  private static final Log switchKey = LogFactory.getLog("talvatra.command.switch");
  private final MainFrame project;
  private final ProjectSettingsAction layoutChecker;

  public LayoutSwitchAction(MainFrame project, ProjectSettingsAction layoutChecker) {
    this.project = project;
    this.layoutChecker = layoutChecker;
    setName(SwitchTexts.getTitle());
    setIcon(WindowIcons.getUpdateIcon());
    setDescription(SwitchTexts.getTooltip());
  }

  public final boolean perform(FileTargets u, ItemSelection jj) {
    return jj.isAllInactive(true);
  }

  public final void performWithSource(ProjectContext m, FileTargets u) {
    // The file-targets variant is not supported and throws unconditionally.
    throw new WrappedRuntimeException();
  }

  public final void performWithTarget(ProjectContext m, ItemSelection jj) {
    MainWindowController mainFrame = m.settings;
    // Stops without any message when the settings check returns false.
    if (!layoutChecker.prepare(project))
      return;
    WindowContext context = mainFrame.getEnvironment();
    EntryHolder entry = jj.getSingle();
    RepositoryLayout layout = new RepositoryLayout(project.getCurrentItem().getSettings().getRepositoryLayout());
    RepositoryUrl url;
    // A missing URL or one outside the layout gets an explanatory message, and no dialog is
    // opened.
    if ((url = entry.url) == null || !layout.isLayoutPath(url)) {
      context.putTrimmed(buildInvalidUrlMessage(url), getName());
      return;
    }

    RepositoryUrl url1 = entry.url;
    SwitchDialog dialog;
    (dialog = new SwitchDialog(project)).setup(url1, project.getCurrentItem());
    // Continues only when context.contains(dialog) reports true; otherwise nothing is switched.
    if (!context.contains(dialog))
      return;

    try {
      RepositoryUrl target = dialog.getTargetUrl();
      boolean ignoreExternals = dialog.isIgnoreExternals();
      // The switch always targets HEAD; the last argument is passed as null.
      SwitchOperation w = new SwitchOperation(entry, target, RevisionSpec.HEAD_REVISION, ignoreExternals, null);
      UpdateRunner.execute(mainFrame, w, switchTitle());
    } catch (InvalidInputException e) {
      ErrorReporter.reportError(e, context, switchKey);
    }
  }

  private static ResourceKey switchTitle() {
    return ResourceKey.of("Switch");
  }

  /**
   * Names the URL, or "this entry" when it is null, and points to the Modify|Switch menu path. The
   * text is wrapped at 80 columns.
   */
  private static String buildInvalidUrlMessage(RepositoryUrl url) {
    StringBuffer buffer;
    (buffer = new StringBuffer()).append("You can't switch ");
    buffer.append(url != null ? url.toSvnUrl() : "this entry");
    buffer
        .append(", because this URL is not beyond trunk, tags or branches directory from the repository layout, specified in the Project Settings.");

    buffer.append("\nTo switch a part of your project to another URL, use ");
    buffer.append(MenuLabels2.getModifyMenu());
    buffer.append("|");
    buffer.append(SwitchTexts.getMenuTitle());
    buffer.append(".");
    return LineBreaker.breakLines(buffer.toString(), 80);
  }
}
