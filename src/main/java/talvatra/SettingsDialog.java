/*
 * Preferences dialog with three pages: refresh settings, an editor list page, and a
 * directory-command page nested under the editor page. All pages are added before finishLayout.
 * Load and save move values between the pages and the action settings held in AppSettings.
 */
package talvatra;

public final class SettingsDialog extends AbstractDialog {
    private final ActionSettingsPage store;
    private final ProjectSettingsPage rootNode;
    private final OpenDirectoryCommand panel;

    public SettingsDialog() {
        super(PreferencesStrings.getName(), InputFailureHandler.getInstance(), SettingsRegistry.getInstance());
        this.store = new ActionSettingsPage();
        addPage(this.store, null);
        this.rootNode = new ProjectSettingsPage(InputFailureHandler.getInstance(), "TalvaTra's");
        // The node returned for this page becomes the parent of the directory-command page added
        // next.
        ChildNode generalNode = addPage(this.rootNode, null);
        this.panel = new OpenDirectoryCommand();
        addPage(this.panel, generalNode);
        finishLayout();
    }

    @Override // talvatra.AbstractDialog
    public final void loadPreferences(PreferenceValue values) {
        // values must be an AppSettings, or the cast throws.
        AppSettings state = (AppSettings) values;
        this.store.setSettings(state.getActionSettings().getRefreshSettings());
        this.rootNode.save(state.getActionSettings().getEditFileSettings().editorList);
        this.panel.loadFrom(state.getActionSettings().getOpenFileSettings().getDirectoryCommand());
    }

    @Override // talvatra.AbstractDialog
    public final void savePreferences(PreferenceValue values) throws InvalidInputException {
        AppSettings state = (AppSettings) values;
        this.store.collectSettings(state.getActionSettings().getRefreshSettings());
        this.panel.saveTo(state.getActionSettings().getOpenFileSettings().getDirectoryCommand());
    }
}
