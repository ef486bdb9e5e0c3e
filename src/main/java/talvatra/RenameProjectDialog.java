/*
 * Dialog with a single name field. askNewName fills it with a default, shows it and returns the
 * entered text, or null when the dialog is not confirmed. validate rejects an empty name.
 */
package talvatra;

import java.awt.Window;

import javax.swing.JComponent;

/**
 * Asks for a new project name.
 */
public final class RenameProjectDialog extends Dialog {
	private final TextFieldEditor nameField = new TextFieldEditor("Name");

	public static final String askNewName(String defaultName, Window parentFrame) {
		RenameProjectDialog dlg = new RenameProjectDialog();
		dlg.nameField.setText(defaultName);
		if (!Dialogs.showAndCheck(dlg, parentFrame)) {
			return null;
		}

		// Reached only after showAndCheck reports a confirmed dialog.
		return dlg.nameField.getText();
	}

	private RenameProjectDialog() {
		super(InputFailureHandler.getInstance());

		nameField.setColumnCount(20);

		title = "Rename Project";

		// Called after the field width and title are set.
		initialize();
	}

	@Override
	public final JComponent buildPanel() {
		return FormPanelBuilder.buildCompactPanel(nameField);
	}

	@Override
	public final void validate() throws InvalidInputException {
		// A null from getNonEmptyText is taken to mean no name and is reported on the field.
		String name = nameField.getNonEmptyText();
		if (name == null) {
			throw new InvalidInputException(nameField, "Please enter the project name.");
		}
	}
}
