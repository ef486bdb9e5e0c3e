package talvatra;

import javax.swing.JComponent;

public final class ServerPanelBuilder {
    private final SettingsField hostField = new SettingsField(SettingsKeys.getResetToCommitTimesLabel());
    private final SettingsField portField = new SettingsField(SettingsKeys.getAutoPropsLabel());
    /**
     * This depends on field order. The initializer runs after hostField and portField are set, so
     * moving it above them would put null components into the panel.
     */
    public final JComponent panel = buildPanel();

    public final void loadFields(SettingsSnapshot snapshot) {
        hostField.setValue(snapshot.host);
        portField.setValue(snapshot.port);
    }

    public final void saveFields(SettingsSnapshot snapshot) {
        snapshot.host = hostField.getValue();
        snapshot.port = portField.getValue();
    }

    private JComponent buildPanel() {
        GridLayoutHelper layout = new GridLayoutHelper();
        layout.addRowLeftStretched();
        layout.addRowLeftStretched3();
        layout.addRowRightStretched();
        layout.addRowLeft();
        layout.addRowLeft2();
        layout.addRowLeft();
        layout.addComponent(this.hostField, 0, 0);
        layout.addComponent(this.portField, 2, 0);
        return layout.panel;
    }
}
