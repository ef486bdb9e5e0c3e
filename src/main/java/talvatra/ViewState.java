/*
 * Holds one of two kinds of saved view. The public constructor records a history entry's URL and
 * scroll position; capture records both scroll positions of a TextPairEditor with its document,
 * the selected change entry and both text lengths. restore applies the editor positions only when
 * the selection and both lengths still match.
 */
package talvatra;

import java.awt.Point;
import java.net.URL;

/**
 * Scroll position and URL of one history entry.
 * Scroll positions of both sides of a text pair editor. They are restored only if the same
 * document, entry and text lengths are still current.
 */
public final class ViewState
{
    public final URL url;
    public final Point scrollPosition;
    private final RelativeName document;
    private final Focusable node;
    private final Point firstViewPosition;
    private final Point secondViewPosition;
    private final int firstOffset;
    private final int secondOffset;


    public static final ViewState capture(TextPairEditor textpaireditor, ProjectTableModel changeslisttablemodel)
    {
        ItemBinding changeslistitem;
        // With no selected change row the entry is null.
        Focusable focusable = (changeslistitem = (ItemBinding) TableRows.getSelectedRow(changeslisttablemodel.table)) == null ? null :
                changeslistitem.entry;

        // The editor's viewState value is stored as the document for the later path comparison.
        return new ViewState(textpaireditor.viewState,
                focusable,
                textpaireditor.leftField.getViewPosition(),
                textpaireditor.rightField.getViewPosition(),
                textpaireditor.leftField.editor.getEditorDocument().getLength(),
                textpaireditor.rightField.editor.getEditorDocument().getLength()
        );
    }


    public static final boolean restore(ViewState viewstate, TextPairEditor textpaireditor, FilterableTableModel filelisttablemodel, ProjectTableModel changeslisttablemodel)
    {
        {
            ItemBinding changeslistitem;
            // Without a selected change row the file-list selection is matched instead; with one,
            // the row's path and entry position must match.
            if ((changeslistitem = (ItemBinding) TableRows.getSelectedRow(changeslisttablemodel.table)) == null)
            {
                if (!matchesFileNode(filelisttablemodel, viewstate))
                {
                    return false;
                }
            }
            else
            {
                if (!matchesDocument(changeslistitem, viewstate))
                {
                    return false;
                }
            }
        }

        // Example: captured lengths are 120 and 98; if the left text is now 121 long, nothing is
        // restored.
        if (textpaireditor.leftField.editor.getEditorDocument().getLength() != viewstate.firstOffset ||
                textpaireditor.rightField.editor.getEditorDocument().getLength() != viewstate.secondOffset)
        {
            return false;
        }
        // Positions are set only after every check passed, so a failed restore changes nothing.
        textpaireditor.leftField.setViewPosition(viewstate.firstViewPosition);
        textpaireditor.rightField.setViewPosition(viewstate.secondViewPosition);
        return true;
    }


    public ViewState(Point scrollPosition, URL url) {
        this.scrollPosition = scrollPosition;
        this.url = url;
        // Text pair fields stay null and zero for a history entry.
        document = null;
        node = null;
        firstViewPosition = null;
        secondViewPosition = null;
        firstOffset = 0;
        secondOffset = 0;
    }


    private ViewState(RelativeName lastviewpath, Focusable modelitem, Point point1, Point point2, int i, int j)
    {
        // History fields stay null for an editor snapshot.
        scrollPosition = null;
        url = null;
        document = lastviewpath;
        node = modelitem;
        firstViewPosition = point1;
        secondViewPosition = point2;
        firstOffset = i;
        secondOffset = j;
    }


    private static boolean matchesFileNode(FilterableTableModel filelisttablemodel, ViewState viewstate)
    {
        ListingNode filerow;
        // No selected file row means no match.
        if ((filerow = (ListingNode) TableRows.getSelectedRow(filelisttablemodel.table)) == null)
        {
            return false;
        }
        // Compares the root of the row's name with the captured document.
        if (!filerow.name.getRoot().equals(viewstate.document))
        {
            return false;
        }
        return true;
    }


    /**
     * The path and the entry position must both match. A state captured with no entry never matches a
     * selected row.
     */
    private static boolean matchesDocument(ItemBinding changeslistitem, ViewState viewstate)
    {
        if (!changeslistitem.resource.getRoot().equals(viewstate.document))
        {
            return false;
        }
        if (viewstate.node == null)
        {
            return false;
        }
        // Entries match by position index, not by identity.
        if (changeslistitem.entry.position.index != viewstate.node.position.index)
        {
            return false;
        }
        return true;
    }

}
