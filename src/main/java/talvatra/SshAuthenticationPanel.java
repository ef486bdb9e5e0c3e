/*
 * Form for one server's SSH login. It holds a host header, a user name and two mutually exclusive
 * modes, password or private key, each with a secret field and a store-on-disk box. Toggling
 * either radio button re-runs updateEnabledState, so only the chosen mode's controls are editable.
 * applyToAuthentication validates the input and replaces the settings' credentials with a new
 * object of the chosen kind. buildPanel lays the controls out, and registerComponents hands them
 * to a mnemonic assigner.
 */
package talvatra;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Panel for the SSH authentication of a server:
 * <ul>
 * <li>{@code showAuthentication} fills the controls from the settings.</li>
 * <li>{@code applyToAuthentication} writes the controls back into the settings.</li>
 * </ul>
 */
public final class SshAuthenticationPanel implements ColorChooser {
    private final LabelComponent header;
    private final TextFieldInput userField;
    private final RadioButtonItem passwordButton;
    /**
     * Password text field of the password mode.
     */
    private final LabeledTextField sshHostField;
    /**
     * Store-password check box of the password mode.
     */
    private final LabeledInput sshPortField;
    private final RadioButtonItem localButton;
    /**
     * Private key file chooser of the key mode.
     */
    private final FileField localFolderField;
    /**
     * Passphrase field of the key mode.
     */
    private final LabeledTextField localHostField;
    /**
     * Store-passphrase check box of the key mode.
     */
    private final LabeledInput localPortField;

    public SshAuthenticationPanel() {
        this.header = LabelComponent.create(SshHostStrings.getHostLabel());
        this.userField = new TextFieldEditor(SshHostStrings.getUserNameText());
        // One group holds both radio buttons, so the two modes are exclusive.
        final ButtonGroup passphraseGroup = new ButtonGroup();
        this.passwordButton = new RadioButtonItem(SshHostStrings.getPasswordLabel(), passphraseGroup);
        this.sshHostField = new LabeledTextField(SshHostStrings.getPasswordFieldLabel());
        this.sshPortField = new LabeledInput(PasswordStorageLabels.getStorePasswordLabel());
        this.localButton = new RadioButtonItem(SshHostStrings.getPublicKeyLabel(), passphraseGroup);
        this.localFolderField = new FileField(SshHostStrings.getPrivateKeyFileLabel(), FileOperation.create((FilePatternList) null, (FileFilter) null));
        this.localHostField = new LabeledTextField(SshHostStrings.getPassphraseLabel());
        this.localPortField = new LabeledInput(PasswordStorageLabels.getStorePassphraseLabel());

        this.localFolderField.setColumnCount(30);

        // Password mode is the default until showAuthentication selects the stored kind.
        this.passwordButton.select();

        this.passwordButton.addListener(this);
        this.localButton.addListener(this);
        // Runs once here so the initial enabled state matches the default selection before any
        // listener fires.
        this.updateEnabledState();
    }

    public final void onSelectionChanged(ViewSource src) {
        this.updateEnabledState();
    }

    public final void showAuthentication(ServerSettings settings) {
        // The header reads host:port; for example, host srv and port 22 give "srv:22".
        this.header.setText(new StringBuffer().append(settings.host).append(":").append(String.valueOf(settings.port)).toString());
        this.userField.setText2(settings.loginName);

        final ProjectNode authentication = settings.getAuthentication();
        if (authentication instanceof PasswordCredentials) {
            this.passwordButton.select();

            final StoredCredential passphrase = ((PasswordCredentials) authentication).getPassphrase();
            this.sshHostField.setText(passphrase.password);
            this.sshPortField.setChecked(passphrase.storeOnDisk);
        } else {
            // Any credential that is not password-based must be private-key based, or this check
            // fails. Only the active mode's fields are filled; the other mode's fields keep what
            // they held.
            Preconditions.check(authentication instanceof PrivateKeyCredentials);

            this.localButton.select();
            this.localFolderField.setFile(((PrivateKeyCredentials) authentication).privateKeyFile);

            final StoredCredential passphrase = ((PrivateKeyCredentials) authentication).getPassphrase();
            this.localHostField.setText(passphrase.password);
            this.localPortField.setChecked(passphrase.storeOnDisk);
        }
    }

    public final void applyToAuthentication(ServerSettings settings) throws InvalidInputException {
        // A null result aborts with an error pointing at the user field, before the settings
        // change.
        final String loginId = this.userField.getNonEmptyText();
        if (loginId == null) {
            throw new InvalidInputException(this.userField, SshHostStrings.getUserNamePrompt());
        }
        // Written before the key file check, so a failing check leaves the new login name in
        // settings alongside the old credentials.
        settings.loginName = loginId;

        if (this.passwordButton.isSelected2()) {
            // A fresh credential object replaces the old one, so nothing from the previous kind
            // carries over.
            final PasswordCredentials authentication = new PasswordCredentials(settings.owner);
            authentication.getPassphrase().password = this.sshHostField.getValue();
            authentication.getPassphrase().storeOnDisk = this.sshPortField.isChecked();
            settings.authentication = authentication;

        } else {
            final PrivateKeyCredentials authentication = new PrivateKeyCredentials(settings.owner);
            final File localFolder = this.localFolderField.getFile();
            // A missing or nonexistent key file aborts before settings.authentication is replaced.
            if (localFolder == null || !localFolder.exists()) {
                throw new InvalidInputException(this.localFolderField, SshHostStrings.getInvalidPrivateKeyMessage());
            }
            authentication.privateKeyFile = localFolder;
            authentication.getPassphrase().password = this.localHostField.getValue();
            authentication.getPassphrase().storeOnDisk = this.localPortField.isChecked();
            settings.authentication = authentication;
        }
    }

    public final JComponent buildPanel() {
        // The addRow calls define the grid tracks that the numeric positions below refer to.
        // Adding, removing or reordering them shifts every placement.
        final FormPanelBuilder fpb = new FormPanelBuilder();
        fpb.addRowCenterStretched2();
        fpb.addRowCenterStretched();
        fpb.addRowLeftStretched3();
        fpb.addRowRightStretched();
        fpb.addRowLeft();
        fpb.addRowLeft2();
        fpb.addRowLeft();
        fpb.addRowLeft3();
        fpb.addRowLeft();
        fpb.addRowLeft2();
        fpb.addRowLeft();
        fpb.addRowLeft2();
        fpb.addRowLeft();
        fpb.addRowLeft3();
        fpb.addRowLeft();
        fpb.addRowLeft2();
        fpb.addRowLeft();
        fpb.addRowLeft2();
        fpb.addRowLeft();
        fpb.addRowLeft2();
        fpb.addRowLeft();
        fpb.addComponent(this.header.getView(), 0, 0, 1, 2);
        fpb.addComponent(this.header.getToolBar(), 0, 3);
        fpb.addComponent(this.userField.getView(), 2, 0, 1, 2);
        fpb.addComponent(this.userField.getToolBar(), 2, 3);
        fpb.addComponent(this.passwordButton.getToolBar(), 4, 0, 1, 4);
        fpb.addEditor(this.sshHostField, 6, 1);
        fpb.addComponent(this.sshPortField.getToolBar(), 8, 3);
        fpb.addComponent(this.localButton.getToolBar(), 10, 0, 1, 4);
        fpb.addEditor(this.localFolderField, 12, 1);
        fpb.addEditor(this.localHostField, 14, 1);
        fpb.addComponent(this.localPortField.getToolBar(), 16, 3);

        return fpb.panel;
    }

    /**
     * Registers every input control; the header is left out.
     */
    public final void registerComponents(MnemonicAssigner g) {
        g.addEditor(this.userField);
        g.addEditor(this.passwordButton);
        g.addEditor(this.sshHostField);
        g.addEditor(this.sshPortField);
        g.addEditor(this.localButton);
        g.addEditor(this.localFolderField);
        g.addEditor(this.localHostField);
        g.addEditor(this.localPortField);
    }

    /**
     * Password controls follow the password button and key controls follow the key button, so
     * switching modes flips both sets together.
     */
    private void updateEnabledState() {
        this.sshHostField.setEnabled(this.passwordButton.isSelected2());
        this.sshPortField.setEnabled2(this.passwordButton.isSelected2());
        this.localFolderField.setEnabled(this.localButton.isSelected2());
        this.localHostField.setEnabled(this.localButton.isSelected2());
        this.localPortField.setEnabled2(this.localButton.isSelected2());
    }
}
