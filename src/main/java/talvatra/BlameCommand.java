package talvatra;

import java.awt.event.KeyEvent;

import org.tmatesoft.svn.core.SVNException;

/**
 * Annotates the single selected file: after the user confirms the settings, each line is shown
 * with the revision and author that last changed it.
 */
public final class BlameCommand extends ProjectSelectionAction {
  private static final Log log = LogFactory.getLogger("talvatra.command.annotate");
  private final MainFrame frame;
  private final ViewFactory viewFactory;
  private SettingsPanel settingsPanel;

  public BlameCommand(MainFrame frame, ViewFactory viewFactory) {
    Preconditions.checkNotNull(frame);
    this.frame = frame;
    this.viewFactory = viewFactory;
    setName(AnnotateStrings.getLocalizedName());
    setIcon(WindowIcons.getAnnotateIcon());
    setDescription(AnnotateStrings.getDescription());
    setKeyStroke(KeyEvent.VK_N, Accelerators.modifierMask);
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return targets.isSingle() && targets.isUniform();
  }

  /**
   * Directories cannot be annotated.
   */
  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    throw new WrappedRuntimeException();
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    // Created on first use and reused, so the settings persist between invocations.
    if (settingsPanel == null) {
      settingsPanel = new SettingsPanel(viewFactory);
    }
    if (!frame.windowContext.contains(settingsPanel)) {
      return;
    }
    RepositoryTask task;
    if ((task = settingsPanel.saveSettings()) == null) {
      return;
    }
    MainWindowController controller = context.settings;
    RepositoryUrl url;
    try {
      url = controller.getSession().urlOf(targets.first().target);
    } catch (SVNException e) {
      ErrorReporter.reportSvnError(e, controller.getEnvironment(), log);
      return;
    }
    controller.workspace.selectionChanged(new AnnotateCommand(url, task, controller.createClient(), null, frame.getUiHandler()));
  }
}
