/*
 * Supplies the fixed English texts for the annotate command: its name, a menu label with an
 * ellipsis, a description, a window title and an empty-file message.
 */
package talvatra;

import java.text.MessageFormat;

public final class AnnotateStrings
{
    public static final String getLocalizedName()
    {
        return DialogStrings.appendEllipsis(getName());
    }


    public static final String getDescription()
    {
        return "Show an annotated view of the current selected file.";
    }


    public static final String getTitle(String s)
    {
        // The file name fills placeholder {0}, so "a.txt" gives "[a.txt] - Annotated view".
        return MessageFormat.format("[{0}] - Annotated view", new Object[]{s});
    }


    public static final String getName()
    {
        return "Annotate";
    }


    public static final String getEmptyMessage()
    {
        return "File is empty - nothing to display.";
    }
}
