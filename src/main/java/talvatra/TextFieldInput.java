/*
 * Base for form fields backed by a text component; it gives trimmed and null-for-empty views of
 * the text and can select all of it. Select-all runs when the field is prepared, when text is set
 * and on permanent focus loss. It runs only if select-on-focus was on at construction and the
 * component is editable. The static default is copied into each new instance, so
 * setDefaultSelectOnFocus affects only fields created afterwards.
 */
package talvatra;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

public abstract class TextFieldInput extends FormField
{
    private static boolean defaultSelectOnFocus;

    private boolean selectOnFocus;

    public static final void setDefaultSelectOnFocus(boolean b)
    {
        defaultSelectOnFocus = b;
    }


    public TextFieldInput(String s)
    {
        super(s, null);
        selectOnFocus = defaultSelectOnFocus;
    }


    public abstract JTextComponent getTextComponent();

    /**
     * Trims spaces and tabs only, and gives "" instead of null.
     */
    public final String getText2()
    {
        String s;
        if ((s = getTrimmedText()) == null)
        {
            return "";
        }
        else
        {
            return s;
        }
    }


    /**
     * Null for null text, empty text or text of blanks only; "  a b " gives "a b".
     */
    public final String getNonEmptyText()
    {
        String s;
        if ((s = getTrimmedText()) == null)
        {
            return null;
        }
        else if (s.length() == 0)
        {
            return null;
        }
        else
        {
            return s;
        }
    }


    public boolean isReady()
    {
        return true;
    }


    /**
     * Untrimmed: only null and "" become null, so "  " is returned as it is.
     */
    public final String getTextOrNull()
    {
        String s;
        if ((s = getTextComponent().getText()) == null)
        {
            return null;
        }
        if (s.length() == 0)
        {
            return null;
        }
        else
        {
            return s;
        }
    }


    public final void setText2(String s)
    {
        // Null clears the component.
        if (s == null)
        {
            s = "";
        }
        getTextComponent().setText(s);
        selectAllIfEditable(getTextComponent());
    }


    public final void setEditable(boolean b)
    {
        getTextComponent().setEditable(b);
    }


    public final void prepareComponent()
    {
        selectAllIfEditable(getTextComponent());
        super.prepareComponent();
    }


    private void selectAllIfEditable(JTextComponent jtextcomponent)
    {
        if (!selectOnFocus)
        {
            return;
        }
        if (jtextcomponent.isEditable())
        {
            jtextcomponent.selectAll();
        }
    }


    private String getTrimmedText()
    {
        String s;
        if ((s = getTextComponent().getText()) == null)
        {
            return null;
        }
        else
        {
            return trim(s);
        }
    }


    private String trim(String s)
    {
        int i = s.length();
        int j = 0;
        // One pass records the first and last non-blank indexes: for " ab\t", i becomes 1 and j
        // becomes 2, giving "ab".
        for (int k = 0; k < s.length(); k++)
        {
            if (!isWhitespace(s.charAt(k)))
            {
                i = Math.min(i, k);
                j = Math.max(j, k);
            }
        }

        // i stays at the length only when every character is blank, the empty string included.
        if (i >= s.length())
        {
            return "";
        }
        else
        {
            return s.substring(i, j + 1);
        }
    }


    /**
     * Only space and tab count; an override changes what trim strips.
     */
    public boolean isWhitespace(char c)
    {
        return c == ' ' || c == '\t';
    }


    public final FocusListener getFocusListener()
    {
        return new FocusAdapter()
        {
            public final void focusLost(FocusEvent focusevent)
            {
                // A temporary loss, such as the window losing focus, leaves the selection alone.
                if (focusevent.isTemporary())
                {
                    return;
                }
                Component component;
                if ((component = focusevent.getComponent()) instanceof JTextComponent)
                {
                    JTextComponent jtextcomponent = (JTextComponent) component;
                    focusLostOn(TextFieldInput.this, jtextcomponent);
                }
            }

        };
    }


    public static final void focusLostOn(TextFieldInput textfieldinput, JTextComponent jtextcomponent)
    {
        textfieldinput.selectAllIfEditable(jtextcomponent);
    }

}
