/*
 * Exercises the Modify menu along a user's path. A test selects a file or folder in the main
 * window's tree state and clicks the menu item with invokeLater. It then waits for the dialog by
 * title, presses its buttons, waits with Program.awaitIdle and compares the svn status output.
 * setUp imports the three files into trunk once and starts the program. checkout opens a new
 * checkout per test and stores its root in wc, which write, status and reopen all use. Files
 * written on disk are followed by reopen before any select that looks them up.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Modify menu's jobs that change the working copy's tree (add, remove, delete from disk,
 * rename, move, copy, Smart Move), run through the program's menu items and dialogs against
 * svnserve; each test works on a fresh checkout of trunk (a.txt, b.txt, sub/c.txt).
 */
public class TreeChangeTest {
    static SvnServer server;
    static File wc;

    @BeforeClass
    public static void setUp() throws Exception {
        new File("target").mkdirs();
        server = new SvnServer();
        server.write("import/a.txt", "alpha\nbeta\ngamma\ndelta\n");
        server.write("import/b.txt", "one\ntwo\nthree\nfour\n");
        server.write("import/sub/c.txt", "c\n");
        server.svn("import", "-m", "files", new File(server.root, "import").getPath(), server.url + "/trunk");
        Program.start();
        Program.addProfile(server, "alice", "apass");
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    @Test
    public void addFileAndFolderWithItsFiles() throws Exception {
        checkout();
        write("new.txt", "n\n");
        write("dir/x.txt", "x\n");
        // reopen reopens the current project, so Program.file and dir can find the files just
        // written.
        reopen();
        click("Add", "new.txt");
        // Adding a folder opens a dialog in which the first button found is ticked. The expected
        // status then lists dir/x.txt as well as dir.
        click("Add", "dir/");
        JDialog dialog = dialog(null);
        EventQueue.invokeAndWait(() -> ((AbstractButton) find(dialog, AbstractButton.class, null)).setSelected(true));
        press(dialog, DialogStrings.getOk());
        Program.awaitIdle();
        // status sorts its lines by path, so "A dir" comes before "A dir/x.txt" and "A new.txt".
        assertEquals("A dir\nA dir/x.txt\nA new.txt\n", status());
        assertEquals(FileStatus.ADDED, Program.file("new.txt").updateInfo);
        assertEquals(FileStatus.ADDED, Program.file("dir/x.txt").updateInfo);
    }

    @Test
    public void removeFromVersionControlAndDeleteFromDisk() throws Exception {
        checkout();
        write("junk.txt", "j\n");
        write("junkdir/j.txt", "j\n");
        reopen();
        click("Remove", "a.txt");
        // Remove asks under a title built for one item and confirms with its remove button.
        press(dialog(RemoveStrings.removeTitleFor(1)), RemoveStrings.removeAction());
        click("Delete Physically", "junk.txt");
        // Deleting the unversioned file and the unversioned folder each asks for confirmation.
        press(dialog(null), DeleteStrings.getYesLabel());
        click("Delete Physically", "junkdir/");
        press(dialog(null), DeleteStrings.getYesLabel());
        Program.awaitIdle();
        assertEquals("D a.txt\n", status());
        assertFalse(new File(wc, "junk.txt").exists());
        assertFalse(new File(wc, "junkdir").exists());
        select("sub/");
        // With the versioned folder sub selected, the same item must be disabled.
        assertFalse("a versioned folder is not deleted", menuItem("Delete Physically").isEnabled());
        assertEquals(FileStatus.REMOVED, Program.file("a.txt").updateInfo);
        // A file deleted from disk is no longer known to the program, so the lookup gives null.
        assertEquals(null, Program.file("junk.txt"));
    }

    @Test
    public void renameMoveAndCopyFiles() throws Exception {
        checkout();
        click("Rename", "a.txt");
        JDialog rename = dialog(MoveCopyRenameStrings.getRenameFileTitle());
        type(rename, "r.txt");
        press(rename, DialogStrings.getOk());
        click("Move", "b.txt");
        JDialog move = dialog(MoveCopyRenameStrings.getMoveFileTitle());
        target(move, dir("sub"));
        press(move, DialogStrings.getOk());
        click("Copy", "sub/c.txt");
        JDialog copy = dialog(MoveCopyRenameStrings.getCopyFileTitle());
        // dir("") returns the project root, so the copy lands in the root under the name typed
        // next.
        target(copy, dir(""));
        type(copy, "c2.txt");
        press(copy, DialogStrings.getOk());
        Program.awaitIdle();
        // Renames and moves show as a delete of the old path plus an addition with history ("A +")
        // at the new one.
        assertEquals("D a.txt\nD b.txt\nA + c2.txt\nA + r.txt\nA + sub/b.txt\n", status());
        assertEquals(FileStatus.COPIED, Program.file("sub/b.txt").updateInfo);
    }

    /** svn refuses to remove a modified file; the error is shown and the file stays. */
    @Test
    public void removeOfModifiedFileFails() throws Exception {
        checkout();
        write("a.txt", "changed\n");
        reopen();
        click("Remove", "a.txt");
        press(dialog(RemoveStrings.removeTitleFor(1)), RemoveStrings.removeAction());
        JDialog error = dialog(null);
        // The error dialog's first text component must carry svn's "local modifications" message.
        assertTrue(String.valueOf(((JTextComponent) find(error, JTextComponent.class, null)).getText()).contains("local modifications"));
        press(error, DialogStrings.getOk());
        Program.awaitIdle();
        assertEquals("M a.txt\n", status());
    }

    @Test
    public void renameCopyAndMoveFolders() throws Exception {
        checkout();
        click("Rename", "sub/");
        JDialog rename = dialog(MoveCopyRenameStrings.getRenameDirectoryTitle());
        type(rename, "sub2");
        press(rename, DialogStrings.getOk());
        click("Copy", "sub2/");
        JDialog copy = dialog(MoveCopyRenameStrings.getCopyDirectoryTitle());
        type(copy, "sub3");
        press(copy, DialogStrings.getOk());
        click("Move", "sub3/");
        JDialog move = dialog(MoveCopyRenameStrings.getMoveDirectoryTitle());
        // OK without a target opens an Invalid Input dialog while the move dialog stays open, so a
        // target is picked and OK pressed again.
        press(move, DialogStrings.getOk());
        press(dialog("Invalid Input"), DialogStrings.getOk());
        target(move, dir("sub2"));
        press(move, DialogStrings.getOk());
        Program.awaitIdle();
        assertEquals("D sub\nA + sub2\nA + sub2/sub3\n", status());
        assertEquals(NodeStatus.COPIED, dir("sub2").status);
    }

    @Test
    public void renameRefusesEmptyAndUnchangedName() throws Exception {
        checkout();
        click("Rename", "a.txt");
        JDialog rename = dialog(MoveCopyRenameStrings.getRenameFileTitle());
        // Both the empty name and the unchanged name must raise Invalid Input and leave the rename
        // dialog visible.
        for (String name : new String[] {"", "a.txt"}) {
            type(rename, name);
            press(rename, DialogStrings.getOk());
            press(dialog("Invalid Input"), DialogStrings.getOk());
            assertTrue(rename.isVisible());
        }
        press(rename, DialogStrings.getCancel());
        Program.awaitIdle();
        // After Cancel the working copy is untouched, so status has no lines.
        assertEquals("", status());
    }

    /**
     * Smart Move is shown only when licensed; the action is created directly. With nothing moved
     * it says so under its own title. Two files renamed outside are paired with their new names by
     * content, each a ticked row; unlike files (a deleted one-line file and a new one-line file) are
     * not paired, and an unticked row is not recorded.
     */
    @Test
    public void smartMoveRecordsRenamesDoneOutside() throws Exception {
        checkout();
        // SelectionHandler is built on the window context. update against the tree state, with the
        // root selected, must enable it.
        SelectionHandler action = new SelectionHandler(Program.frame.windowContext);
        select("/");
        EventQueue.invokeAndWait(() -> action.update(Program.frame.treeController.treeState));
        assertTrue(action.isEnabled());
        // perform opens a modal dialog, so it runs through invokeLater and dialog() polls for the
        // result.
        EventQueue.invokeLater(action::perform);
        JDialog none = dialog(SelectionStrings.getTitle());
        assertTrue(PropertiesTest.texts(none), PropertiesTest.texts(none).contains(SelectionStrings.getMessage()));
        press(none, DialogStrings.getOk());

        // a.txt is renamed in place and b.txt moved into sub. c.txt is deleted and d.txt created
        // with one line each, so the two are not paired, and other.txt is new.
        assertTrue(new File(wc, "a.txt").renameTo(new File(wc, "a2.txt")));
        assertTrue(new File(wc, "b.txt").renameTo(new File(wc, "sub/b2.txt")));
        write("other.txt", "something\nelse\n");
        assertTrue(new File(wc, "sub/c.txt").delete());
        write("d.txt", "d\n");
        reopen();
        select("/");
        EventQueue.invokeAndWait(() -> action.update(Program.frame.treeController.treeState));
        EventQueue.invokeLater(action::perform);
        JDialog dialog = dialog(SelectionTexts.title());
        JTable table = (JTable) find(dialog, JTable.class, null);
        String rows = "";
        for (int i = 0; i < table.getRowCount(); i++) {
            SelectableItem item = (SelectableItem) table.getValueAt(i, 0);
            rows += (item.isModified() ? "[x] " : "[ ] ") + item.getName() + " -> " + table.getValueAt(i, 1) + "\n";
        }
        assertEquals("[x] a.txt -> a2.txt\n[x] b.txt -> sub/b2.txt\n", rows);
        ((SelectableItem) table.getValueAt(1, 0)).setModified(false);
        press(dialog, DialogStrings.getOk());
        Program.awaitIdle();
        assertEquals("D a.txt\nA + a2.txt\n! b.txt\n? d.txt\n? other.txt\n? sub/b2.txt\n! sub/c.txt\n", status());
        assertEquals(FileStatus.COPIED, Program.file("a2.txt").updateInfo);
    }

    static void checkout() throws Exception {
        wc = Program.openCheckout(server, server.url + "/trunk").root;
    }

    /** svn status of the working copy: one "code path" line per entry, sorted by path. */
    static String status() throws Exception {
        StringBuilder out = new StringBuilder();
        String[] lines = server.svn("status", wc.getPath()).split("\n");
        // In svn status output the path starts at index 8, after the seven flag columns and a
        // space, so sorting compares paths only.
        Arrays.sort(lines, (x, y) -> x.substring(8).compareTo(y.substring(8)));
        for (String line : lines) {
            // Lines that are empty or start with a space are skipped. The first four flag columns
            // are trimmed and double spaces collapsed, and the prefix wc plus its separator is
            // cut. Example: "A  +    <wc>/c2.txt" becomes "A + c2.txt".
            if (!line.isEmpty() && !line.startsWith(" ")) out.append(line.substring(0, 4).trim().replace("  ", " ")).append(' ').append(line.substring(9 + wc.getPath().length())).append('\n');
        }
        return out.toString();
    }

    static void reopen() throws Exception {
        FileRootSettings project = Program.frame.getCurrentItem();
        // showDialog is called on the event thread with Boolean.FALSE for the current project, and
        // awaitIdle waits for the reload.
        EventQueue.invokeAndWait(() -> OpenProjectAction.showDialog(project, Program.frame, Boolean.FALSE));
        Program.awaitIdle();
    }

    static void write(String name, String text) throws Exception {
        File f = new File(wc, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    static EntryHolder dir(String name) {
        // An empty name means the project root. Otherwise only the root's direct children are
        // searched, and null is returned when none matches.
        if (name.isEmpty()) return Program.frame.treeController.projectContext.state;
        for (Object o : Program.frame.treeController.projectContext.state.getChildren()) {
            if (((EntryHolder) o).getName().equals(name)) return (EntryHolder) o;
        }
        return null;
    }

    static void select(String name) throws Exception {
        // A trailing slash selects a folder in the tree; any other name selects a file in the
        // table. setSelection gets the flag and fills only the matching list.
        boolean files = !name.endsWith("/");
        List nodes = Arrays.asList(files ? Program.file(name) : dir(name.substring(0, name.length() - 1)));
        EventQueue.invokeAndWait(() -> Program.frame.treeController.treeState.setSelection(files, files ? nodes : Collections.EMPTY_LIST, files ? Collections.EMPTY_LIST : nodes));
    }

    static JMenuItem menuItem(String text) {
        // Menu index 3 is the Modify menu. getItem returns null for separators, hence the null
        // check, and the first item whose text starts with the given text wins.
        JMenu menu = Program.frame.getJMenuBar().getMenu(3);
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (item != null && String.valueOf(item.getText()).startsWith(text)) return item;
        }
        throw new AssertionError("no menu item " + text);
    }

    /** Selects a file in the table, or a folder ("name/") in the tree, and clicks the menu item. */
    static void click(String text, String name) throws Exception {
        Program.awaitIdle();
        select(name);
        JMenuItem item = menuItem(text);
        assertTrue(text + " enabled", item.isEnabled());
        // invokeLater keeps a modal dialog opened by the click from blocking the test; dialog()
        // then polls for it.
        EventQueue.invokeLater(item::doClick);
    }

    /** Waits for a visible dialog with that title (any dialog for null). */
    static JDialog dialog(String title) throws Exception {
        // Polls every 50 ms, 200 times, about ten seconds, and returns the first visible match.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible() && (title == null || title.equals(((JDialog) w).getTitle()))) return (JDialog) w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    static Component find(Container c, Class type, String text) {
        for (Component child : c.getComponents()) {
            // Searches depth first and returns the first match. When text is given the match is
            // cast to AbstractButton, so text only works with button types.
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return child;
            if (child instanceof Container) {
                Component found = find((Container) child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(JDialog dialog, String text) throws Exception {
        // Sets the text of the first text component in the dialog.
        EventQueue.invokeAndWait(() -> ((JTextComponent) find(dialog, JTextComponent.class, null)).setText(text));
    }

    /** Selects the directory in the dialog's tree of target directories. */
    static void target(JDialog dialog, EntryHolder directory) throws Exception {
        EventQueue.invokeAndWait(() -> {
            JTree tree = (JTree) find(dialog, JTree.class, null);
            for (java.util.Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                // Nodes are matched by identity with the directory object. The enumeration covers
                // every node, so the last match would win.
                if (node.getUserObject() == directory) tree.setSelectionPath(new TreePath(node.getPath()));
            }
        });
    }

    /** Clicks the dialog's button; a dialog the click opens does not block the caller. */
    static void press(JDialog dialog, String text) throws Exception {
        EventQueue.invokeLater(() -> ((AbstractButton) find(dialog, AbstractButton.class, text)).doClick());
        // The empty task runs only after the queued click. If the click opens a modal dialog, that
        // dialog's own event loop still runs the task, so the caller returns.
        EventQueue.invokeAndWait(() -> { });
    }
}
