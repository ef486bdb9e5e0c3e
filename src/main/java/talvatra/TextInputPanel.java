package talvatra;

import javax.swing.JComponent;

/**
 * Asks for the SSH log-in of a host; a message, such as the error of the last attempt, is shown
 * above the form.
 */
public final class TextInputPanel extends OkCancelDialogPanel {
	private final SshAuthenticationPanel view = new SshAuthenticationPanel();
	private final NoteTextArea messageField;
	private ServerSettings target;

	public TextInputPanel() {
		this.messageField = new NoteTextArea(SshHostStrings.getUserNamePrompt());
		this.title = "SSH Authentication";
		this.messageField.setColumns(50);
		this.initialize();
	}

	public final JComponent buildPanel() {
		MnemonicAssigner mnemonics = MnemonicAssigner.create();
		this.view.registerComponents(mnemonics);
		mnemonics.assignMnemonics();
		FormPanelBuilder formBuilder = new FormPanelBuilder();
		formBuilder.addRowRightStretched();
		formBuilder.addRowLeft();
		formBuilder.addRowLeft3();
		formBuilder.addRowLeft();
		formBuilder.addComponent(this.messageField, 0, 0);
		formBuilder.addComponent(this.view.buildPanel(), 2, 0);
		return formBuilder.panel;
	}

	/**
	 * A validation failure is reported and keeps the dialog open.
	 */
	public final void onAccept() {
		try {
			this.view.applyToAuthentication(this.target);
		} catch (InvalidInputException e) {
			InputFailureHandler.getInstance().handle(e);
			return;
		}

		super.onAccept();
	}

	public final void setTarget(ServerSettings target) {
		this.target = target;
		this.view.showAuthentication(target);
	}

	/**
	 * A null message shows the default prompt.
	 */
	public final void setText(String message) {
		this.messageField.setText(message != null ? message : SshHostStrings.getUserNamePrompt());
	}
}
