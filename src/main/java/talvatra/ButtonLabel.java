package talvatra;

import javax.swing.AbstractButton;

/**
 * Splits the text of a button (sets the mnemonic)
 *
 *
 */
public final class ButtonLabel extends WordSplitter2
{
    private final AbstractButton button;


    /**
     * Optional parsing of the mnemonic; returns <code>null</code> for a blank text.
     */
    public static final WordSplitter2 create(AbstractButton a_button)
    {
        String text = a_button.getText();
        // Blank text yields null, so callers must handle having no splitter.
        if (TextUtils.isBlank(text)) {
            return null;
        }
        return new ButtonLabel(text, a_button);
    }


    private ButtonLabel(String a_name, AbstractButton a_button)
    {
        super(a_name);
        button = a_button;
    }


    public final int getCount()
    {
        // Reports the mnemonic key code currently set on the button.
        return button.getMnemonic();
    }


    public final void onDelimiter(char a_mnemonic, int a_index)
    {
        // Applies the chosen character as the mnemonic and underlines it at that index in the
        // text.
        button.setMnemonic(a_mnemonic);
        button.setDisplayedMnemonicIndex(a_index);
    }
}
