/*
 * Builds the commit confirmation page, which shows a note above a table of rows the user can
 * deselect. Callers fill up to three row lists between onEnter, which clears them, and applyTo:
 * selected files, the unversioned and removed change lists, and the SVN commit items. applyTo
 * merges the lists into the table, drops duplicates by path, enables the action bar only if rows
 * remain and installs the panel on the controller. On leaving, the table's selection is handed to
 * the CommitController and then cleared.
 */
package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

import org.tmatesoft.svn.core.wc.SVNCommitItem;

public final class CommitItemsPanel
    extends NamedAction
{
    // Attributes ----------------------------------------------------------------------------------

    private final IconProvider itemFactory = new IconProvider();

    private final CommitTableModel commitModel;
    private final JComponent contentPanel;

    /**
     * Each list stays null until its setter runs after onEnter, and applyTo skips a null list.
     */
    private List fileRows;
    private List changeRows;
    private List commitRows;

    // Constructors --------------------------------------------------------------------------------

    public CommitItemsPanel()
    {
        super(CommitResources.getInstance());

        commitModel = new CommitTableModel();
        commitModel.initialize();
        SelectionTable table = SelectionTable.create(commitModel);

        table.setRowSelected(0, false);

        contentPanel = buildContentPanel();
    }

    // AbstractPanel implementation -----------------------------------------------------------------

    public final JComponent getComponent()
    {
        return contentPanel;
    }

    public final void onLeave(PageController controller)
    {
        ((CommitController) controller).setSelection(commitModel.getSelection());

        commitModel.clearSelection();

        super.onLeave(controller);
    }

    // Public --------------------------------------------------------------------------------------

    public final void setSelectedFiles(Set set)
    {
        // Each pair in the set adds two rows: a NodeItem whose icon depends on whether the second
        // path is a directory, and a DeleteCommand for the first path. The set must hold only
        // WeightedPair objects, or the cast fails.
        fileRows = new ArrayList();

        for (Iterator iterator = set.iterator(); iterator.hasNext();) {
            WeightedPair pair = (WeightedPair) iterator.next();
            fileRows.add(new NodeItem(pair, itemFactory.getStatusIcon(pair.second
                .path.isDirectory())));
            fileRows.add(new DeleteCommand(pair.first
                .path, itemFactory.getConflictIcon(pair.first.path.isDirectory())));
        }
    }

    public final void setCommitItems(CommitPacketHolder holder,
                                     LocalPath root)
    {
        commitRows = new ArrayList();

        // A null holder leaves the commit list empty but not null. Each commit item becomes a path
        // relative to root, built from its file and kind.
        if (holder != null) {

            SVNCommitItem[] items = holder.getCommitItems();

            for (int i = 0; i < items.length; i++) {
                SVNCommitItem item = items[i];
                File file = item.getFile();

                commitRows.add(new ChangedPathItem(root.toPath(file, item.getKind()),
                    itemFactory.getCommitItemIcon(item)));
            }
        }
    }

    public final void onEnter(PageController controller)
    {
        fileRows = null;
        changeRows = null;
        commitRows = null;

        commitModel.clearSelection();

        controller.actionBar.setEnabled(false);
    }

    public final void setChangeLists(List unversioned, List removed)
    {
        changeRows = new ArrayList();
        RepositoryPath path;

        for (Iterator iterator = unversioned.iterator(); iterator.hasNext();) {
            path = (RepositoryPath) iterator.next();
            changeRows.add(new UnversionedPathAdder(path, itemFactory.getModifiedIcon(path.isDirectory())));
        }

        // Unversioned paths are added before removed ones, so when both hold the same path,
        // applyTo keeps the unversioned row.
        for (Iterator iterator1 = removed.iterator(); iterator1.hasNext();) {
            path = (RepositoryPath) iterator1.next();
            changeRows.add(new DeleteCommand(path, itemFactory.getConflictIcon(path.isDirectory())));
        }
    }

    public final void applyTo(CommitController controller)
    {
        Set seen = new HashSet();
        List merged = new ArrayList();

        // The order of these calls sets precedence. When the same path occurs in several lists, a
        // file row wins over a change row and a change row wins over a commit row, because only
        // the first entry per path is kept.
        addUniqueRows(fileRows, merged, seen);

        addUniqueRows(changeRows, merged, seen);

        addUniqueRows(commitRows, merged, seen);

        commitModel.setItems(merged);

        // With no rows at all the action bar stays disabled, as onEnter left it.
        controller.actionBar.setEnabled(!merged.isEmpty());

        controller.setPanel(this);
    }

    // Private static ------------------------------------------------------------------------------

    private static void addUniqueRows(List input, List list, Set seen)
    {
        if (input == null) {
            return;
        }

        for (Iterator iterator = input.iterator(); iterator.hasNext();) {
            CommitEntry entry;

            entry = (CommitEntry) iterator.next();

            // Duplicates are found by the entry's RepositoryPath in a HashSet, so this relies on
            // that type's equals and hashCode.
            RepositoryPath key = entry.getPath();

            if (seen.contains(key)) {
                continue;
            }

            list.add(entry);
            seen.add(key);
        }
    }

    private JComponent buildContentPanel()
    {
        TableScrollPane scrollPane = TableScrollPane.create(commitModel.table);

        FormPanelBuilder builder = new FormPanelBuilder();

        builder.addComponent(new NoteTextArea(
            "Please confirm that you want to commit following files.\n" + "Deselect those files which shall not be committed."),
            builder.addRowLeft(), builder.addRowRightStretched());

        builder.addRowLeft2();

        builder.addComponent(scrollPane, builder.addRowRight(), 0);

        return (builder.panel);
    }
}
