/*
 * Checks the main window's view of one working copy: the states found by the status scan, the
 * table filters, Enter and the popup on a file, the built-in editor, the selection and copy
 * actions, persisted column visibility, and cleanup of a locked working copy. checkOut imports a
 * small project and checks it out once. It then leaves one file modified, one missing, one
 * unversioned and one ignored, and refreshes. All tests share that working copy, and the tests
 * that change a file or a column put it back at the end. The helpers read the table rows, set the
 * selection, and find visible windows, editable text, menu items and buttons by walking the
 * component tree.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window's working-copy view: the status scan of a changed working copy, the file table
 * filters, Enter on a file (compare or edit), the file popup, the built-in editor and the selection
 * helpers.
 */
public class WorkingCopyViewTest {
    static SvnServer server;
    /**
     * The single checkout that every test works in and asserts against.
     */
    static File wc;

    @BeforeClass
    public static void checkOut() throws Exception {
        Program.start();
        server = new SvnServer();
        Program.addProfile(server, "alice", "apass");
        // The files are written under the server's root in src, and that directory is then
        // imported as trunk/p.
        server.write("src/a.txt", "one\ntwo\n");
        server.write("src/b.txt", "b\n");
        server.write("src/c.txt", "c\n");
        server.write("src/sub/d.txt", "d\n");
        server.svn("import", "-m", "init", new File(server.root, "src").getPath(), server.url + "/trunk/p");
        wc = Program.openCheckout(server, server.url + "/trunk/p").root;
        // After checkout, a.txt gets a changed second line, new.txt is left unversioned and b.txt
        // is deleted without svn, making it missing.
        Files.write(new File(wc, "a.txt").toPath(), "one\nTWO\n".getBytes());
        Files.write(new File(wc, "new.txt").toPath(), "n\n".getBytes());
        new File(wc, "b.txt").delete();
        // svn:ignore with *.log on the root makes x.log ignored rather than unversioned.
        server.svn("propset", "svn:ignore", "*.log", wc.getPath());
        Files.write(new File(wc, "x.log").toPath(), "l\n".getBytes());
        // The refresh rescans, so these states are in place before any test runs.
        Program.click("Refresh");
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Lists the local paths of the items in the tree table's model, read on the event thread and
     * sorted; items hidden by a filter are absent.
     */
    static List<String> rows() throws Exception {
        List<String> names = new ArrayList<>();
        EventQueue.invokeAndWait(() -> {
            for (Object o : Program.frame.getTreeTable().model.getItems()) names.add(((WorkingCopyNode) o).getLocalPath());
        });
        java.util.Collections.sort(names);
        return names;
    }

    static void select(String name) throws Exception {
        // Replaces the table selection with the single named node, on the event thread.
        EventQueue.invokeAndWait(() -> TableRows.setSelection(Program.frame.getTreeTable().getTableView(), java.util.Collections.singletonList(Program.file(name))));
    }

    /**
     * Returns the first visible window of the given type and fails the test when none is shown.
     */
    static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isVisible()) return type.cast(w);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void refreshReportsStatesAndFiltersHideThem() throws Exception {
        assertEquals(FileStatus.MODIFIED, Program.file("a.txt").updateInfo);
        assertEquals(FileStatus.MISSING, Program.file("b.txt").updateInfo);
        assertEquals(FileStatus.UNCHANGED, Program.file("c.txt").updateInfo);
        assertEquals(FileStatus.UNVERSIONED, Program.file("new.txt").updateInfo);
        assertEquals(FileStatus.IGNORED, Program.file("x.log").updateInfo);

        // By default ignored files are hidden, and a file from a subdirectory shows with its
        // relative path.
        assertEquals("[a.txt, b.txt, c.txt, new.txt, sub/d.txt]", rows().toString());
        // Each filter click toggles it: this one shows ignored files, and the next three hide
        // their kinds.
        Program.click("Ignored Files");
        assertTrue(rows().contains("x.log"));
        Program.click("Unversioned Files");
        assertFalse(rows().contains("new.txt"));
        Program.click("Files From Subdirectories");
        assertFalse(rows().contains("sub/d.txt"));
        Program.click("Unchanged Files");
        // With unversioned, subdirectory and unchanged files hidden and ignored ones shown, what
        // remains is modified a.txt, missing b.txt and ignored x.log.
        assertEquals("[a.txt, b.txt, x.log]", rows().toString());
        // Toggling all four again restores the default view of five rows.
        for (String filter : new String[] {"Ignored Files", "Unversioned Files", "Files From Subdirectories", "Unchanged Files"}) Program.click(filter);
        assertEquals(5, rows().size());
    }

    @Test
    public void enterComparesModifiedFileAndEditsUnchangedOne() throws Exception {
        select("a.txt");
        Program.click("Compare with BASE");
        CompareFrame compare = window(CompareFrame.class);
        // The left side is the BASE text from the import, and the right side is the edited working
        // file.
        assertEquals("one\ntwo\n", new String(CompareFrame.getLeftSource(compare).source.openStream().readAllBytes()));
        assertEquals("one\nTWO\n", new String(CompareFrame.getRightSource(compare).source.openStream().readAllBytes()));
        EventQueue.invokeAndWait(compare::dispose);

        select("c.txt");
        // c.txt is unchanged, so it opens in the built-in editor instead of a comparison.
        Program.click("Open File");
        FileEditorFrame editor = window(FileEditorFrame.class);
        EventQueue.invokeAndWait(() -> {
            // Types at offset 0 of the first editable text component, then clicks the File menu's
            // first item, which the file's new content shows to be a save.
            JTextComponent text = (JTextComponent) find(editor);
            text.setCaretPosition(0);
            text.replaceSelection("typed\n");
            JMenu file = editor.getJMenuBar().getMenu(0);
            file.getItem(0).doClick();
        });
        Program.awaitIdle();
        assertEquals("typed\nc\n", new String(Files.readAllBytes(new File(wc, "c.txt").toPath())));
        assertEquals(FileStatus.MODIFIED, Program.file("c.txt").updateInfo);
        EventQueue.invokeAndWait(editor::dispose);
        // Restores c.txt and rescans, so the later tests see it unchanged.
        Files.write(new File(wc, "c.txt").toPath(), "c\n".getBytes());
        Program.click("Refresh");
    }

    @Test
    public void closingTheEditorAfterAFailedSaveKeepsItOpen() throws Exception {
        select("c.txt");
        Program.click("Open File");
        FileEditorFrame editor = window(FileEditorFrame.class);
        // The edit makes closing the window ask whether to save.
        EventQueue.invokeAndWait(() -> ((JTextComponent) find(editor)).replaceSelection("typed\n"));
        // A directory in the file's place makes the save fail.
        File c = new File(wc, "c.txt");
        c.delete();
        c.mkdir();
        // invokeLater, because the save prompt is modal and would block a call made with
        // invokeAndWait.
        EventQueue.invokeLater(() -> editor.dispatchEvent(new WindowEvent(editor, WindowEvent.WINDOW_CLOSING)));
        JDialog ask = Program.awaitDialog();
        EventQueue.invokeAndWait(() -> Program.button(ask, CommonTexts.saveLabel()).doClick());
        // The failed save reports an error in a second dialog, which is closed here.
        JDialog error = Program.awaitDialog();
        EventQueue.invokeAndWait(() -> error.setVisible(false));
        Program.awaitIdle();
        // Still displayable means the close was abandoned and the window was not disposed.
        assertTrue(editor.isDisplayable());
        EventQueue.invokeAndWait(editor::dispose);
        c.delete();
        Files.write(c.toPath(), "c\n".getBytes());
        Program.click("Refresh");
    }

    @Test
    public void enterAndPopupOnTheTableActOnTheSelection() throws Exception {
        SelectionTable table = Program.frame.getTreeTable().getTableView();
        select("a.txt");
        EventQueue.invokeAndWait(() -> {
            // Looks up the action bound to Enter in the table's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
            // map and runs it directly, so no keyboard focus is needed.
            Object key = table.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0));
            table.getActionMap().get(key).actionPerformed(new java.awt.event.ActionEvent(table, java.awt.event.ActionEvent.ACTION_PERFORMED, null));
        });
        Program.awaitIdle();
        CompareFrame compare = window(CompareFrame.class);
        // Enter on modified a.txt opens a comparison, as Compare with BASE does.
        assertEquals("one\nTWO\n", new String(CompareFrame.getRightSource(compare).source.openStream().readAllBytes()));
        EventQueue.invokeAndWait(compare::dispose);

        // A right-click selects the row under it and shows the file popup; Add acts on that row.
        EventQueue.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(TableRows.getAllRows(table).indexOf(Program.file("new.txt")), 0, true);
            // A synthetic button-3 press a few pixels inside the first cell of new.txt's row.
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true, java.awt.event.MouseEvent.BUTTON3));
            javax.swing.JPopupMenu popup = table.popupHolder.getMenu(table);
            assertTrue(popup.isVisible());
            for (java.awt.Component item : popup.getComponents()) {
                // Clicks every popup item whose text starts with Add.
                if (item instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) item).getText().startsWith("Add")) ((javax.swing.JMenuItem) item).doClick();
            }
            popup.setVisible(false);
        });
        Thread.sleep(200);
        Program.awaitIdle();
        assertEquals(FileStatus.ADDED, Program.file("new.txt").updateInfo);
        // svn revert returns new.txt to unversioned for the other tests.
        server.svn("revert", new File(wc, "new.txt").getPath());
        Program.click("Refresh");
    }

    /**
     * Depth-first search for the first editable text component, returning null when there is none.
     */
    static java.awt.Component find(java.awt.Container c) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof JTextComponent && ((JTextComponent) k).isEditable()) return k;
            java.awt.Component found = k instanceof java.awt.Container ? find((java.awt.Container) k) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void licensedSelectionHelpersWorkWhenCreatedDirectly() throws Exception {
        SelectFilesAction selectCommittable = new SelectFilesAction();
        EventQueue.invokeAndWait(() -> {
            // The action is built apart from the menus; update against a DelegatingItem over the
            // main frame prepares it, and perform then changes the table selection.
            selectCommittable.update(new DelegatingItem(Program.frame));
            selectCommittable.perform();
        });
        List<String> selected = new ArrayList<>();
        // Collects the names of the rows the action selected.
        for (Object o : TableRows.getSelectedRowList(Program.frame.getTreeTable().getTableView())) selected.add(((WorkingCopyNode) o).getName());
        // Missing and unversioned files count as committable only in the extended commit mode.
        assertEquals("[a.txt]", selected.toString());

        select("a.txt");
        CopyPathAction copyPath = new CopyPathAction();
        CopyClipboardAction copyName = new CopyClipboardAction();
        EventQueue.invokeAndWait(() -> {
            // Both copy actions take the selection from the tree controller's state; the clipboard
            // then holds the absolute path and the bare name respectively.
            copyPath.update(Program.frame.treeController.treeState);
            copyPath.perform();
        });
        assertEquals(new File(wc, "a.txt").getAbsolutePath(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        EventQueue.invokeAndWait(() -> {
            copyName.update(Program.frame.treeController.treeState);
            copyName.perform();
        });
        assertEquals("a.txt", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    public void hiddenColumnStaysHiddenAfterRestart() throws Exception {
        VisibleColumnsTracker columns = Program.frame.treeController.dataModel;
        EventQueue.invokeAndWait(() -> columns.setColumnVisible("Extension", false));
        // Saving and then reloading the settings stands in for a restart of the program.
        ProjectSettings.save();
        ProjectSettings.loadInstance();
        FileRootSettings reloaded = null;
        for (Object project : ProjectSettings.getInstance().getProjects()) {
            // Picks the reloaded project whose root is this working copy.
            if (((FileRootSettings) project).root.equals(wc)) reloaded = (FileRootSettings) project;
        }
        FileRootSettings restarted = reloaded;
        EventQueue.invokeAndWait(() -> {
            // The column is shown first, so only the reloaded settings can hide it again.
            columns.setColumnVisible("Extension", true);
            restarted.getSettings().applyColumns(columns);
        });
        assertFalse(columns.isColumnVisible("Extension"));
        assertTrue(columns.isColumnVisible("Name"));
        // Leaves the column visible for the other tests.
        EventQueue.invokeAndWait(() -> columns.setColumnVisible("Extension", true));
    }

    @Test
    public void refreshOffersCleanUpOfLockedWorkingCopy() throws Exception {
        org.tmatesoft.sqljet.core.table.SqlJetDb db = org.tmatesoft.sqljet.core.table.SqlJetDb.open(new File(wc, ".svn/wc.db"), true);
        db.beginTransaction(org.tmatesoft.sqljet.core.SqlJetTransactionMode.WRITE);
        // Inserting a row into the WC_LOCK table of the working copy's database marks it locked,
        // which svn status shows as L.
        db.getTable("WC_LOCK").insert(1L, "", -1L);
        db.commit();
        db.close();
        assertTrue(server.svn("status", wc.getPath()).contains("  L "));

        // invokeLater, because Refresh opens a modal question that would block invokeAndWait.
        EventQueue.invokeLater(() -> ((javax.swing.JMenuItem) findItem("Refresh")).doClick());
        javax.swing.JDialog question = Program.awaitDialog();
        // Clean Up in that question removes the lock, so svn status no longer shows it.
        EventQueue.invokeAndWait(() -> ((javax.swing.AbstractButton) findButton(question, "Clean Up")).doClick());
        Program.awaitIdle();
        assertFalse(server.svn("status", wc.getPath()).contains("  L "));
    }

    /**
     * Searches the items of every top-level menu for one with exactly the given text; getItem
     * returns null for separators, and those are skipped.
     */
    static Object findItem(String text) {
        javax.swing.JMenuBar bar = Program.frame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
                javax.swing.JMenuItem item = bar.getMenu(i).getItem(j);
                if (item != null && text.equals(item.getText())) return item;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first button with exactly the given text, returning null when
     * there is none.
     */
    static java.awt.Component findButton(java.awt.Container c, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) k).getText())) return k;
            java.awt.Component found = k instanceof java.awt.Container ? findButton((java.awt.Container) k, text) : null;
            if (found != null) return found;
        }
        return null;
    }
}
