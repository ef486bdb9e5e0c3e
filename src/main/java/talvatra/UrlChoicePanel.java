/*
 * Builds a small form for choosing how a repository profile is named. One radio button uses the
 * URL as the name, and the other turns on a text field for a custom name. Both radios report to
 * onSelectionChanged, which keeps the field editable only while the custom-name option is
 * selected. getValue returns null for the URL option and the typed name otherwise, and throws
 * InvalidInputException when that name is empty.
 */
package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class UrlChoicePanel implements ColorChooser
{
    private final RadioButtonItem firstRadio;
    private final RadioButtonItem secondRadio;
    private final TextFieldEditor textField;


    public UrlChoicePanel()
    {
        ButtonGroup buttonGroup = new ButtonGroup();
        // Both radios share one ButtonGroup, so selecting one deselects the other.
        firstRadio = new RadioButtonItem(RepositoryProfileStrings.getUseUrlAsProfileNameLabel(), buttonGroup);
        secondRadio = new RadioButtonItem(RepositoryProfileStrings.getUseProfileNameLabel(), buttonGroup);
        textField = new TextFieldEditor("");

        textField.setColumnCount(20);

        // The field state is set by a direct call because listeners are attached only afterwards;
        // this leaves the field non-editable at the start.
        firstRadio.select();
        onSelectionChanged(firstRadio);

        firstRadio.addListener(this);
        secondRadio.addListener(this);
    }


    public void onSelectionChanged(ViewSource viewSource)
    {
        textField.setEditable(secondRadio.isSelected2());

        if (secondRadio.isSelected2())
        {
            textField.prepareComponent();
        }
    }


    public JComponent createComponent()
    {
        FormPanelBuilder builder = new FormPanelBuilder();

        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();

        builder.addComponent(firstRadio.getComponent(), 0, 0, 1, 3);

        builder.addComponent(secondRadio.getComponent(), 2, 0);
        builder.addComponent(textField.createComponent(), 2, 2);

        return builder.panel;
    }


    public String getValue() throws InvalidInputException
    {
        if (!secondRadio.isSelected2())
        {
            return null;
        }
        else
        {
            String textString = textField.getNonEmptyText();

            if (textString == null)
            {
                throw new InvalidInputException(textField, RepositoryProfileStrings.getProfileNameRequiredMessage());
            }
            return textString;
        }
    }


    /**
     * The field of the profile name, where name errors are shown.
     */
    public TextFieldEditor getTextField()
    {
        return textField;
    }


    /**
     * Turns the validation failure into null, so callers cannot tell an empty custom name from the
     * URL option.
     */
    public String getValueOrNull()
    {
        try
        {
            return getValue();
        }
        catch (InvalidInputException validationException)
        {
        }

        return null;
    }


    /**
     * A non-null name selects the custom option; otherwise the URL option is selected and the URL
     * is shown in the non-editable field.
     */
    public void setValues(String name, String url)
    {
        if (name != null)
        {
            secondRadio.select();
            textField.setText(name);
        }
        else
        {
            firstRadio.select();
            textField.setText(url);
        }

        // Updates editability explicitly; onSelectionChanged does not read its argument.
        onSelectionChanged(secondRadio);
    }


    /**
     * Only the radio buttons get mnemonics; the text field is not registered.
     */
    public void register(MnemonicAssigner mnemonicAssigner)
    {
        mnemonicAssigner.addEditor(firstRadio);
        mnemonicAssigner.addEditor(secondRadio);
    }
}
