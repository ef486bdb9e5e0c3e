/*
 * A dialog with a user name field and a password field: load copies the user and password of an
 * HttpProxySettings into them, and store writes them back, the password into the object that
 * getPassword returns.
 */
package talvatra;

import javax.swing.JComponent;

/**
 * Asks for the user name and password of the proxy.
 */
public final class ProxyCredentialsDialog extends OkCancelDialogPanel {
	private final TextFieldEditor userField = new TextFieldEditor("User name:");
	private final LabeledTextField passwordField = new LabeledTextField("Password:");

	public ProxyCredentialsDialog() {
		this.title = "Proxy Authentication";
		this.initialize();
	}

	public final JComponent buildPanel() {
		MnemonicAssigner mnemonics = MnemonicAssigner.create();
		mnemonics.addEditor(this.userField);
		mnemonics.addEditor(this.passwordField);
		mnemonics.assignMnemonics();
		FormPanelBuilder formBuilder = new FormPanelBuilder();
		formBuilder.addRowRightStretched();
		formBuilder.addRowLeft();
		formBuilder.addRowLeft3();
		formBuilder.addRowLeft();
		// The two editors sit on rows 0 and 2.
		formBuilder.addEditor(this.userField, 0, 0);
		formBuilder.addEditor(this.passwordField, 2, 0);
		return formBuilder.panel;
	}

	public final void load(HttpProxySettings settings) {
		this.userField.setText2(settings.user);
		this.passwordField.setText(settings.getPassword().password);
	}

	public final void store(HttpProxySettings settings) {
		// store changes the given settings and its password object in place.
		settings.user = this.userField.getTextOrNull();
		settings.getPassword().password = this.passwordField.getValue();
	}
}
