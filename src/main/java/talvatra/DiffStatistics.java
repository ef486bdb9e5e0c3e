/*
 * Diffs two lists of documents and sums the sizes of the resulting blocks into a changed-line
 * count, kept beside the total number of documents. A DiffException is shown in the window with a
 * "Recompare" option and yields null.
 */
package talvatra;

import java.util.Iterator;
import java.util.List;

public final class DiffStatistics
{
    public final int fileCount;
    public final int changedLineCount;


    public static final DiffStatistics compare(List sourcedocuments, List destinationdocuments, Selectable scrollpositionmemento, WindowContext workbenchwindow)
    {
        TextDiffModel diffdocument = new TextDiffModel(sourcedocuments, destinationdocuments);
        List blocks;
        try
        {
            blocks = (new DiffBlockBuilder(diffdocument, scrollpositionmemento.hasSelection(), new EmptyListener())).computeMatchingBlocks();
        }
        catch (PlaceholderPanel e)
        {
            Preconditions.check(false);
            return null;
        }
        catch (DiffException e)
        {
            workbenchwindow.putTrimmed(e.getMessage(), "Recompare");
            return null;
        }
        int i = 0;
        for (Iterator iterator = blocks.iterator(); iterator.hasNext(); )
        {
            GridRange s;
            // Each block adds its inclusive spans on both sides: left 3 to right 5 plus top 10 to
            // bottom 10 adds 3 + 1 = 4.
            i += (s = (GridRange) iterator.next()).right - s.left + 1 + (s.bottom - s.top + 1);
        }

        return new DiffStatistics(sourcedocuments.size() + destinationdocuments.size(), i);
    }


    private DiffStatistics(int i, int j)
    {
        fileCount = i;
        changedLineCount = j;
    }


    /**
     * True once at least one line was counted.
     */
    public final boolean hasChanges()
    {
        if (changedLineCount > 0)
        {
            return true;
        }
        return false;
    }

}
