/*
 * Dialog panel that shows a message above a ConnectionPanel editor for one HostCertificateSettings
 * object. setTarget loads that object into the editor and remembers it. onAccept writes the editor
 * back into the same object and continues the normal accept only when that save passes validation.
 */
package talvatra;

import javax.swing.JComponent;

public final class CommitMessagePanel extends OkCancelDialogPanel {
	private final ConnectionPanel options = new ConnectionPanel(false);
	private final NoteTextArea messageField;
	private HostCertificateSettings target;

	public CommitMessagePanel() {
		// setMessage(null) falls back to this same default text.
		this.messageField = new NoteTextArea(SslDialogText.getSslDetailsMessage());
		this.title = SslDialogText.getAddSslHostTitle();
		this.messageField.setColumns(50);
		this.initialize();
	}

	public final JComponent buildPanel() {
		MnemonicAssigner mnemonic = MnemonicAssigner.create();
		this.options.registerMnemonics(mnemonic);
		mnemonic.assignMnemonics();
		FormPanelBuilder formBuilder;
		(formBuilder = new FormPanelBuilder()).addRowRightStretched();
		formBuilder.addRowLeft();
		formBuilder.addRowLeft3();
		formBuilder.addRowLeft();
		// The message sits in row 0 and the options panel in row 2 of the four rows declared
		// above.
		formBuilder.addComponent(this.messageField, 0, 0);
		formBuilder.addComponent(this.options.buildPanel(), 2, 0);
		return formBuilder.panel;
	}

	/**
	 * When saving into target fails validation, the failure is reported and super.onAccept is
	 * skipped.
	 */
	public final void onAccept() {
		try {
			this.options.save(this.target);
		} catch (InvalidInputException e) {
			InputFailureHandler.getInstance().handle(e);
			return;
		}

		super.onAccept();
	}

	public final void setTarget(HostCertificateSettings target) {
		// target stays null until this is called, and onAccept saves into whichever object was
		// stored last.
		this.target = target;
		this.options.load(target);
	}

	public final void setMessage(String message) {
		if(message == null) message = SslDialogText.getSslDetailsMessage();
		this.messageField.setText(message);
	}
}
