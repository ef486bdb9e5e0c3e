/*
 * Dialog panel that edits an optional String through two grouped radio buttons and a text field:
 * the first button stands for no value (null), the second for the field's text. Selection changes
 * arrive through onSelectionChanged, which enables or disables the field. setValue selects a
 * button and then calls onSelectionChanged itself, so the field state follows the value.
 */
package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Edits a String value: either nothing (explicit) or a pattern.
 */
public final class ChoicePanel extends OkCancelDialogPanel implements ColorChooser {

	private final RadioButtonItem firstRadio;
	private final RadioButtonItem secondRadio;
	private final TextFieldEditor textField;

	public ChoicePanel() {
		title = IgnoreStrings.getIgnoreName();

		// One shared ButtonGroup makes the two radio buttons mutually exclusive.
		ButtonGroup buttonGroup = new ButtonGroup();

		firstRadio = new RadioButtonItem(IgnoreStrings.getIgnoreExplicitlyText(), buttonGroup);
		secondRadio = new RadioButtonItem(IgnoreStrings.getIgnoreAsPatternText(), buttonGroup);

		textField = new TextFieldEditor(null);
		textField.setColumnCount(10);

		// Catch changes
		firstRadio.addListener(this);
		secondRadio.addListener(this);

		// Set defaults
		secondRadio.select();

		// Called last, once every field is assigned and the default selection is set.
		initialize();
	}

	public final JComponent buildPanel() {

		MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
		mnemonicAssigner.addEditor(firstRadio);
		mnemonicAssigner.addEditor(secondRadio);
		mnemonicAssigner.assignMnemonics();

		FormPanelBuilder builder = new FormPanelBuilder();

		builder.addRowLeftStretched();
		builder.addRowLeftStretched3();
		builder.addRowRightStretched();

		builder.addRowLeft();
		builder.addRowLeft2();
		builder.addRowLeft();

		builder.addEditor(firstRadio, 0, 0);
		builder.addComponent(secondRadio.getComponent(), 2, 0);

		builder.addComponent(textField.getComponent(), 2, 2);

		return builder.panel;
	}

	public final void onOpen() {
		super.onOpen();
		// Prepares the text field only when it is enabled, that is, when the pattern choice is
		// active.
		if (textField.enabled) {
			textField.prepareComponent();
		}
	}

	public final void onSelectionChanged(ViewSource viewSource) {
		// Checks both the source and its selected state, so an event from a button that is not
		// selected changes nothing.
		if (viewSource == firstRadio && firstRadio.isSelected2()) {
			textField.setEnabled(false);
		}
		else if (viewSource == secondRadio && secondRadio.isSelected2()) {
			textField.setEnabled(true);
			textField.prepareComponent();
		}
	}

	public final String getValue() {
		if (secondRadio.isSelected2()) {
			return textField.getText();
		}
		else {
			// Null stands for the explicit choice.
			return null;
		}
	}

	public final void setValue(String value) {
		if (value != null) {
			textField.setText(value);
			secondRadio.select();
			// Invoked directly so the text field's enabled state matches the value, whatever
			// listener events select() produces.
			onSelectionChanged(secondRadio);
		}
		else {
			firstRadio.select();
			onSelectionChanged(firstRadio);
		}
	}
}
