package talvatra;

public final class SettingsDialog extends AbstractDialog {
    private final ActionSettingsPage store;
    private final ProjectSettingsPage rootNode;
    private final SettingsPanel panel;

    public SettingsDialog() {
        super(PreferencesStrings.getName(), InputFailureHandler.getInstance(), SettingsRegistry.getInstance());
        this.store = new ActionSettingsPage();
        addPage(this.store, null);
        // Pages are added in this order. panel becomes a child of the page returned for rootNode,
        // and finishLayout runs only after every page has been added.
        this.rootNode = new ProjectSettingsPage(InputFailureHandler.getInstance(), "TalvaTra's");
        ChildNode generalNode = addPage(this.rootNode, null);
        this.panel = new SettingsPanel();
        addPage(this.panel, generalNode);
        finishLayout();
    }

    @Override // talvatra.AbstractDialog
    public final void loadPreferences(PreferenceValue values) {
        // values must be a DialogState, or the cast throws.
        DialogState state = (DialogState) values;
        this.store.setSettings(state.getActionSettings().getSettings());
        this.rootNode.save(state.getActionSettings().getProjectSettings().value);
        this.panel.loadFrom(state.getActionSettings().getHelpSettings().getValue());
    }

    @Override // talvatra.GenericComponentsDialog
    public final void savePreferences(PreferenceValue values) throws SettingsValidationException {
        DialogState state = (DialogState) values;
        this.store.collectSettings(state.getActionSettings().getSettings());
        this.panel.saveTo(state.getActionSettings().getHelpSettings().getValue());
    }
}
