/*
 * An editor for login settings. A two-way option (anonymous or user and password) enables a
 * user-name field, a password field and a store-password checkbox only when user and password is
 * chosen and the editor as a whole is enabled. getValue and applyTo read the fields only in that
 * active state. Otherwise getValue returns null, and applyTo clears the password and store flag on
 * the credential. The editor listens to its own toggle, and every path that changes the toggle or
 * the enabled flag calls updateComponents, so field states follow them.
 */
package talvatra;

import javax.swing.JComponent;

public final class MimeTypeEditor
    implements ColorChooser
{
    private final BooleanOption enabledToggle;
    private final TextFieldEditor textField;
    private final LabeledTextField comboBox;
    private final LabeledInput booleanToggle;
    /**
     * The outer switch set by setPanelEnabled. When false, the toggle itself is disabled, and the
     * getters act as if anonymous were chosen.
     */
    private boolean enabled = true;

    public MimeTypeEditor()
    {
        enabledToggle = BooleanOption.create(Labels.getLoginLabel(), Labels.getAnonymousLabel(), Labels.getUserPasswordLabel());
        textField = new TextFieldEditor(Labels.getUserNameLabel());
        textField.setColumnCount(12);
        comboBox = new LabeledTextField(Labels.getPasswordLabel());
        comboBox.setColumns(12);
        booleanToggle = new LabeledInput(PasswordStorageLabels.getStorePasswordLabel());

        enabledToggle.addListener(this);

        // Runs once so the initial enabled states match the toggle's starting value.
        updateComponents();
    }

    public final void onSelectionChanged(ViewSource source)
    {
        // Only toggle changes matter. A user name field that became enabled gets the focus.
        if (source == enabledToggle)
        {
            updateComponents();
            if (textField.enabled)
            {
                textField.prepareComponent();
            }
        }
    }

    public final String getValue()
    {
        if (!enabled || !enabledToggle.getValue())
        {
            return null;
        }
        return textField.getText();
    }

    public final void applyTo(StoredCredential credential)
    {
        // When inactive, the credential's password is set to null and its store flag to false,
        // instead of keeping older values.
        if (!enabled || !enabledToggle.getValue())
        {
            credential.password = null;
            credential.storeOnDisk = false;
            return;
        }
        credential.password = comboBox.getValue();
        credential.storeOnDisk = booleanToggle.isChecked();
    }

    public final void setValue(String userName, StoredCredential credential)
    {
        // A non-null user name selects user and password and copies the credential's password and
        // store flag. Otherwise credential is not read, and every field is emptied.
        if (userName != null)
        {
            enabledToggle.setValue(true);
            textField.setText(userName);
            comboBox.setText(credential.password);
            booleanToggle.setChecked(credential.storeOnDisk);
        }
        else
        {
            enabledToggle.setValue(false);
            textField.setText((String)null);
            comboBox.setText((String)null);
            booleanToggle.setChecked(false);
        }
        // This explicit refresh keeps the fields in step even if setValue on the toggle does not
        // notify the listener.
        updateComponents();
    }

    public final JComponent createPanel(ColumnCollection collection)
    {
        FormPanelBuilder builder;
        (builder = new FormPanelBuilder()).addRowLeftStretched(0, collection);
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();

        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();

        // The toggle, user name and password take 2-index rows 0, 2 and 4. The store checkbox
        // takes 6 with second index 2.
        builder.addEditor(enabledToggle, 0, 0);
        builder.addEditor(textField, 2, 0);
        builder.addEditor(comboBox, 4, 0);
        builder.addComponent(booleanToggle.getComponent(), 6, 2);

        return builder.panel;
    }

    /**
     * Registers both toggle buttons and the three inputs with the assigner but does not call
     * assignMnemonics itself.
     */
    public final void addToGroup(MnemonicAssigner assigner)
    {
        enabledToggle.forEachButton(assigner);
        assigner.addEditor(textField);
        assigner.addEditor(comboBox);
        assigner.addEditor(booleanToggle);
    }

    public final void setPanelEnabled(boolean enabled)
    {
        this.enabled = enabled;
        updateComponents();
    }

    private void updateComponents()
    {
        enabledToggle.setEnabled2(enabled);
        // For example, with the editor enabled but anonymous chosen, only the toggle stays
        // enabled.
        boolean active = enabled && enabledToggle.getValue();
        textField.setEnabled(active);
        comboBox.setEnabled(active);
        booleanToggle.setEnabled2(active);
    }
}
