/*
 * Settings page with a checkbox that enables a directory command, and a PathOptions panel for its
 * path and secondary fields. The checkbox notifies onSelectionChanged, which enables or disables
 * the panel to match. loadFrom and saveTo copy between the panel and the DirectoryOpener's
 * starter, with a null command meaning disabled. The secondary field gets a popup menu with a
 * single item, the action of DirectoryOpener.directoryPathKey.
 */
package talvatra;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

final public class OpenDirectoryCommand implements ConfigurablePanelContent, ColorChooser {
	private final LabeledInput enableCheck = new LabeledInput("Enable Open Directory Command");
	private final PathOptions directoryPanel = new PathOptions();

	public OpenDirectoryCommand() {
		// The popup is attached once here, so repeated calls to createComponent reuse the same
		// field and menu.
		buildPopupMenu(directoryPanel.secondaryField);

		enableCheck.addListener(this);
	}

	public String getTitle() {
		return "Directory Command";
	}

	public JComponent createComponent() {
		MnemonicAssigner mnemonics = MnemonicAssigner.create();
		mnemonics.addEditor(enableCheck);
		directoryPanel.addTo(mnemonics);
		mnemonics.assignMnemonics();

		FormPanelBuilder builder = new FormPanelBuilder();

// columns
		builder.addRowCenterStretched2();
		builder.addRowLeftStretched();
		builder.addRowLeftStretched3();
		builder.addRowRightStretched();

// rows
		builder.addRowLeft();
		builder.addRowLeft2();
		builder.addRowLeft();
		builder.addRowLeft2();
		builder.addRowLeft();

		builder.addComponent(enableCheck.getComponent(), 0, 0, 1, 4);
		builder.addEditor(directoryPanel.pathField, 2, 1);
		builder.addEditor(directoryPanel.secondaryField, 4, 1);

		return builder.panel;
	}

	public void onSelectionChanged(ViewSource sender) {
		if (sender == enableCheck) {
			updateEnabledState();
		}
	}

	/**
	 * a non-null starter command means the command is enabled. When it is disabled, the fields keep
	 * their earlier contents and are only disabled.
	 */
	public void loadFrom(DirectoryOpener item) {

		if (item.getStarter().command != null) {
			enableCheck.setChecked(true);
			directoryPanel.copyFrom(item.getStarter());
		}
		else {
			enableCheck.setChecked(false);
		}

		// Runs after both branches, so the panel's enabled state matches the checkbox after every
		// load.
		updateEnabledState();
	}

	public void saveTo(DirectoryOpener item) throws InvalidInputException {
		if (enableCheck.isChecked()) {
			// validate may throw InvalidInputException before copyTo runs, which leaves the
			// starter unchanged on rejected input.
			directoryPanel.validate(false);
			directoryPanel.copyTo(item.getStarter());
		}
		else {
			// a null command is what loadFrom reads as disabled. The other starter fields are left as
			// they were.
			item.getStarter().command = null;
		}
	}

	private void updateEnabledState() {
		directoryPanel.setEnabled(enableCheck.isChecked());
	}

	private void buildPopupMenu(ContextMenu field) {
		JPopupMenu popupMenu = new JPopupMenu();

		MenuUtil.addItem(popupMenu, DirectoryOpener.directoryPathKey.getAction());

		field.setPopupMenu(popupMenu);
	}
}
