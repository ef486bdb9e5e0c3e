package talvatra;

import javax.swing.JComponent;

public final class ConfigurablePanel extends OkCancelDialogPanel {
	private final SshAuthenticationPanel view;
	private final ServerSettings model;

	public ConfigurablePanel(OperationExecutor listener, ServerSettings model, String title) {
		Preconditions.checkNotNull(model);
		Preconditions.checkNotNull(listener);

		this.model = model;

		view = new SshAuthenticationPanel();

		this.title = title;
		// title is assigned before initialize() runs.
		initialize();

		view.showAuthentication(model);
	}

	public JComponent buildPanel() {
		MnemonicAssigner mnemonics = MnemonicAssigner.create();
		view.registerComponents(mnemonics);
		mnemonics.assignMnemonics();
		return view.buildPanel();
	}

	public void onAccept() {
		try {
			// a validation failure is reported and returns before super.onAccept(), so the base save
			// step never runs with rejected input.
			view.applyToAuthentication(model);
		}
		catch (InvalidInputException e) {
			InputFailureHandler.getInstance().handle(e);
			return;
		}

		super.onAccept();
	}
}
