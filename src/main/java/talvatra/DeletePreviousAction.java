/*
 * Backspace action registered under "delete-previous". In an editable component it removes the
 * selection if there is one. Otherwise it removes the character before the caret, a whole
 * surrogate pair at once, or a line break together with the blanks before it. When nothing is
 * removed, the look and feel gives error feedback.
 */
package talvatra;

import javax.swing.ActionMap;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public final class DeletePreviousAction extends TextComponentAction
{
    /**
     * One stateless instance serves every ActionMap it is put into.
     */
    private static final DeletePreviousAction instance = new DeletePreviousAction();


    public static final void register(ActionMap actionmap)
    {
        actionmap.put("delete-previous", instance);
    }


    private DeletePreviousAction()
    {
        super("delete-previous");
    }


    public final void performAction(JTextComponent jtextcomponent)
    {
        if (!jtextcomponent.isEditable())
        {
            return;
        }
        // Cleared only after a removal, so a caret at offset 0 or a BadLocationException ends in
        // feedback.
        boolean flag = true;
        try
        {
            Document document = jtextcomponent.getDocument();
            Caret caret;
            int i = (caret = jtextcomponent.getCaret()).getDot();
            int j = caret.getMark();
            if (i != j)
            {
                // Dot 8 and mark 3 remove 5 characters starting at offset 3.
                document.remove(Math.min(i, j), Math.abs(i - j));
                flag = false;
            }
            else if (i > 0)
            {
                int k = 1;
                if (i > 1)
                {
                    String s;
                    char c = (s = document.getText(i - 2, 2)).charAt(0);
                    char c1 = s.charAt(1);
                    // a surrogate pair is removed as a whole
                    if (c >= '\uD800' && c <= '\uDBFF' && c1 >= '\uDC00' && c1 <= '\uDFFF')
                    {
                        k = 2;
                    }
                    else if (c1 == '\n')
                    {
                        // a removed line break takes the trailing blanks of the previous line with it
                        BackwardCharReader backwardcharreader;
                        // Empty body: k grows by one for each space or tab the reader returns,
                        // stopping at the first other character or when none is left.
                        for (backwardcharreader = new BackwardCharReader(document, i - 1); backwardcharreader.hasPrevious() && isWhitespace(backwardcharreader.previousChar()); k++)
                        {
                        }
                    }
                }
                document.remove(i - k, k);
                flag = false;
            }
        }
        catch (BadLocationException e)
        {
        }
        if (flag)
        {
            UIManager.getLookAndFeel().provideErrorFeedback(jtextcomponent);
        }
    }


    private boolean isWhitespace(char c)
    {
        return c == ' ' || c == '\t';
    }

}
