/*
 * Context action that, for a selected repository file, shows a settings panel and dispatches an
 * AnnotateCommand for the file's repository URL with the saved settings.
 */
package talvatra;

import java.awt.event.KeyEvent;

public final class ProjectContextAction extends ContextAction2 {
  private final ViewFactory viewFactory;
  private final DocumentView documentView;
  private SettingsPanel settingsPanel;

  public ProjectContextAction(DocumentView documentView, ViewFactory viewFactory) {
    this.documentView = documentView;
    this.viewFactory = viewFactory;

    setName(AnnotateStrings.getLocalizedName());
    setIcon(WindowIcons.getAnnotateIcon());
    setDescription(AnnotateStrings.getDescription());
    setKeyStroke(KeyEvent.VK_N, Accelerators.modifierMask);
  }

  /**
   * Enabled by a selected folder; perform additionally requires the current item to be a
   * RepositoryFileNode and otherwise does nothing.
   */
  public final boolean isApplicable(SelectionContext selection) {
    return selection.getSelectedFolder() != null;
  }

  public final void perform(SelectionContext selection) {
    RepositoryTask task;

    if (!(selection.getCurrentItem() instanceof RepositoryFileNode))
      return;

    final RepositoryFileNode node = (RepositoryFileNode)selection.getCurrentItem();

    // Created on first use and reused by later invocations.
    if (settingsPanel == null) {
      settingsPanel = new SettingsPanel(viewFactory);
    }

    // Stops if the location's contains check fails or if saveSettings yields no task.
    if (!selection.getLocation().contains(settingsPanel))
      return;

    if ((task = settingsPanel.saveSettings()) == null) {
      return;
    }

    ClientFactory clientFactory = selection.getProfile();

    final RepositoryUrl data = selection.getOptions();
    RepositoryUrl url = data.appendPath(node.path);

    selection.controller.dispatch(new AnnotateCommand(url, task, clientFactory, null, documentView));
  }
}
