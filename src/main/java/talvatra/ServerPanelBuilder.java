/*
 * Builds a form with two check inputs and copies their states to and from a SettingsSnapshot. The
 * first input maps to useCommitTimes and the second to useAutoProperties.
 */
package talvatra;

import javax.swing.JComponent;

public final class ServerPanelBuilder {
    private final LabeledInput hostField = new LabeledInput(SettingsKeys.getResetToCommitTimesLabel());
    private final LabeledInput portField = new LabeledInput(SettingsKeys.getAutoPropsLabel());
    /**
     * This field must stay after both input fields, since buildPanel reads them and field
     * initializers run in declaration order.
     */
    public final JComponent panel = buildPanel();

    public final void loadFields(SettingsSnapshot snapshot) {
        hostField.setChecked(snapshot.useCommitTimes);
        portField.setChecked(snapshot.useAutoProperties);
    }

    public final void saveFields(SettingsSnapshot snapshot) {
        snapshot.useCommitTimes = hostField.isChecked();
        snapshot.useAutoProperties = portField.isChecked();
    }

    private JComponent buildPanel() {
        FormPanelBuilder layout = new FormPanelBuilder();
        layout.addRowLeftStretched();
        layout.addRowLeftStretched3();
        layout.addRowRightStretched();
        layout.addRowLeft();
        layout.addRowLeft2();
        layout.addRowLeft();
        layout.addEditor(this.hostField, 0, 0);
        layout.addEditor(this.portField, 2, 0);
        return layout.panel;
    }
}
