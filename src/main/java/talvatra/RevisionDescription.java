/*
 * Builds the display text of a revision list node from its entry and from the display switches of
 * the root settings reached through the parent. The text is a bracketed, comma-separated prefix
 * followed by the entry's URL, and a null entry yields placeholder parts instead. setEntry
 * replaces the entry but refuses null.
 */
package talvatra;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <code>RevisionDescription</code> represents a revision list node.
 */
public final class RevisionDescription extends NodeBase {

    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yy-MM-dd HH:mm");

    public TreeNode2 entry;


    /**
     * Creates a new <code>RevisionDescription</code> instance.
     *
     * @param entry the entry to describe
     */
    public RevisionDescription(TreeNode2 entry) {
        super();
        this.entry = entry;
    }


    public final String getName() {
        // The cast needs the parent to be a TransactionNode; any other parent type throws
        // ClassCastException here.
        RefreshSettings provider = ((TransactionNode) parent).getRoot();

        String revision;
        String url;
        if (this.entry != null) {
            revision = this.entry.getName();
            url = this.entry.getUrl();
        } else {
            revision = "?";
            url = "---";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append(revision);

        if (provider.displayTransactionTime) {
            buffer.append(", ");
            buffer.append(this.entry != null ? DATE_FORMAT.format(new Date(this.entry.getLastModified())) : "?");
        }

        if (provider.displayTransactionAuthor) {
            buffer.append(", ");
            buffer.append(this.entry != null ? this.entry.getPath() : "?");
        }

        if (provider.displayTransactionFileCount) {
            buffer.append(", ");

            String countText;
            if (this.entry != null) {
                int count = this.entry.getChildren().length;
                // Trace: an entry with one child gives "1 file", while zero or three children give
                // "0 files" or "3 files".
                countText = count + " " + ((count != 1) ? "files" : "file");
            }
            else {
                countText = "- files";
            }

            buffer.append(countText);
        }

        // With every switch off and no entry, the finished text is "[?] ---"; each enabled switch
        // adds its part after a comma inside the brackets.
        buffer.append("] ");
        buffer.append(url);

        return buffer.toString();
    }

    /**
     * Sets the entry to display for this text.
     *
     * @param entry the entry
     */
    public final void setEntry(TreeNode2 entry) {
        Preconditions.checkNotNull(entry);

        this.entry = entry;
    }

}
