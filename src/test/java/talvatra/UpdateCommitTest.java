/*
 * Drives the Modify menu's update, commit, revert and resolve commands through the running program
 * against a local svnserve repository, then checks the results with the svn command line. setUp
 * imports a trunk of a.txt, b.txt, c.txt and d/x.txt once, starts the program and adds a profile.
 * Each test then opens a checkout of trunk, so commits made by one test stay in the history that
 * later tests see. The helpers select, update, commit and rows wrap the UI steps in
 * PropertiesTest, and commitElsewhere changes the repository from a separate checkout to set up
 * newer revisions and conflicts.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Modify menu's update, commit, revert and resolve, run from the menu against svnserve: the
 * commit wizard with smart commit, update to HEAD or to a revision (recursive or not), revert of a
 * file or directory, and a conflict made by an update and marked resolved.
 */
public class UpdateCommitTest {
    /**
     * Created once in setUp and stopped in tearDown, so every test works against the same
     * repository and its accumulated revisions.
     */
    static SvnServer server;

    @BeforeClass
    public static void setUp() throws Exception {
        new File("target").mkdirs();
        server = new SvnServer();
        // The import source is a uniquely named temporary directory under the server's root; d
        // gives the update and conflict tests a subdirectory.
        File data = Files.createTempDirectory(server.root.toPath(), "data").toFile();
        new File(data, "d").mkdir();
        for (String name : new String[] {"a.txt", "b.txt", "c.txt", "d/x.txt"}) {
            // Every file starts as one\n, which the update tests compare against after moving
            // revisions back and forth.
            Files.write(new File(data, name).toPath(), "one\n".getBytes());
        }
        // A single import creates trunk with all four files in one revision.
        server.svn("import", "-m", "files", data.getPath(), server.url + "/trunk");
        Program.start();
        Program.addProfile(server, "alice", "apass");
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    /** Commits text to name in a checkout of its own, as another user would; returns the new revision. */
    static long commitElsewhere(String name, String text) throws Exception {
        // A separate checkout leaves the program's own working copy untouched, so the change
        // reaches it only through an update.
        File other = Files.createTempDirectory(server.root.toPath(), "other").toFile();
        server.svn("checkout", server.url + "/trunk", other.getPath());
        Files.write(new File(other, name).toPath(), text.getBytes());
        // add --force on the whole checkout schedules name when it is new and skips paths already
        // versioned, so one call serves both new and existing files.
        server.svn("add", "--force", other.getPath());
        server.svn("commit", "-m", "elsewhere", other.getPath());
        // Reads the repository's HEAD after the commit; this is the revision just made as long as
        // nothing else committed in between.
        return Long.parseLong(server.svn("info", "--show-item", "revision", server.url).trim());
    }

    static String read(File wc, String name) throws Exception {
        return new String(Files.readAllBytes(new File(wc, name).toPath()));
    }

    /** Selects the named files in the table, or the root directory in the tree when none is named. */
    static void select(String... names) throws Exception {
        // With no names, no files are selected and the tree's root node is; otherwise each name is
        // looked up with Program.file and no tree node is selected.
        List files = new ArrayList();
        for (String name : names) files.add(Program.file(name));
        PropertiesTest.select(files, names.length == 0 ? Collections.singletonList(PropertiesTest.root()) : Collections.EMPTY_LIST);
    }

    /** Runs Update... on the root directory with the revision (empty for HEAD) and recursion given. */
    static void update(String revision, boolean recursive) throws Exception {
        // Selecting the root first makes the update cover the whole working copy.
        select();
        JDialog dialog = PropertiesTest.click("Modify", UpdateStrings.getUpdateTitle());
        // Assumes the dialog's first text component is the revision field and its first check box
        // the recursion option; both are set on the event thread before OK is pressed.
        EventQueue.invokeAndWait(() -> ((JTextComponent) PropertiesTest.collect(dialog, JTextComponent.class, new ArrayList()).get(0)).setText(revision));
        EventQueue.invokeAndWait(() -> ((JCheckBox) PropertiesTest.collect(dialog, JCheckBox.class, new ArrayList()).get(0)).setSelected(recursive));
        PropertiesTest.press(dialog, DialogStrings.getOk());
    }

    /** Runs Commit... on the selected files with the message; returns the wizard on its confirmation page. */
    static JDialog commit(String message) throws Exception {
        JDialog wizard = PropertiesTest.click("Modify", "Commit");
        // The message goes into the wizard's first text component; Next then moves to the
        // confirmation page, whose table lists the paths to commit.
        EventQueue.invokeAndWait(() -> ((JTextComponent) PropertiesTest.collect(wizard, JTextComponent.class, new ArrayList()).get(0)).setText(message));
        PropertiesTest.press(wizard, DialogStrings.getNextWithArrow());
        return wizard;
    }

    @Test
    public void smartCommitAddsUnversionedAndRemovesMissingFiles() throws Exception {
        File wc = Program.openCheckout(server, server.url + "/trunk").root;
        Files.write(new File(wc, "a.txt").toPath(), "two\n".getBytes());
        Files.write(new File(wc, "n.txt").toPath(), "new\n".getBytes());
        // Deleting without svn delete leaves c.txt missing, which smart commit has to turn into a
        // repository deletion.
        new File(wc, "c.txt").delete();
        // The rescan makes a.txt modified, n.txt unversioned and c.txt missing before they are
        // selected.
        PropertiesTest.refresh();
        select("a.txt", "n.txt", "c.txt");
        JDialog wizard = commit("three paths");
        JTable rows = (JTable) PropertiesTest.collect(wizard, JTable.class, new ArrayList()).get(0);
        // Column 2 holds the path, and the expected order n.txt, c.txt, a.txt is the table's own
        // order, not the selection order.
        assertEquals("n.txt c.txt a.txt", rows.getValueAt(0, 2) + " " + rows.getValueAt(1, 2) + " " + rows.getValueAt(2, 2));
        PropertiesTest.press(wizard, DialogStrings.getFinish());

        String log = server.svn("log", "-v", "-l", "1", server.url);
        // The changed-path lines M, A and D show that the unversioned file was added and the
        // missing one deleted in the same commit.
        assertTrue(log, log.contains("three paths") && log.contains("M /trunk/a.txt") && log.contains("A /trunk/n.txt") && log.contains("D /trunk/c.txt"));
        assertEquals(FileStatus.UNCHANGED, Program.file("n.txt").updateInfo);
        assertEquals(FileStatus.UNCHANGED, Program.file("a.txt").updateInfo);
        // Once its deletion is committed, c.txt no longer appears as a node in the program.
        assertNull(Program.file("c.txt"));
    }

    /** The rows of the wizard's confirmation table by their path column, sorted. */
    static String rows(JDialog wizard) throws Exception {
        // Reads every row's path column on the event thread and sorts the names, so the assertions
        // do not depend on the table's order.
        JTable rows = (JTable) PropertiesTest.collect(wizard, JTable.class, new ArrayList()).get(0);
        List names = new ArrayList();
        EventQueue.invokeAndWait(() -> {
            for (int i = 0; i < rows.getRowCount(); i++) names.add(rows.getValueAt(i, 2));
        });
        Collections.sort(names);
        return names.toString();
    }

    @Test
    public void commitsNewDirectoryAndAFileInAnAddedDirectory() throws Exception {
        File wc = Program.openCheckout(server, server.url + "/trunk").root;
        for (String dir : new String[] {"newdir", "other"}) {
            new File(wc, dir).mkdir();
            Files.write(new File(wc, dir + "/inner.txt").toPath(), "in\n".getBytes());
            // svn add schedules both directories with their files, so the wizard sees them as
            // added rather than unversioned.
            server.svn("add", new File(wc, dir).getPath());
        }
        PropertiesTest.refresh();
        // Only the newdir tree node is selected, with no files, yet its content must be committed
        // along with it.
        PropertiesTest.select(Collections.EMPTY_LIST, Collections.singletonList(TreeChangeTest.dir("newdir")));
        JDialog wizard = commit("directory");
        assertEquals("[newdir, newdir/inner.txt]", rows(wizard));
        PropertiesTest.press(wizard, DialogStrings.getFinish());
        String log = server.svn("log", "-v", "-l", "1", server.url);
        // The newline after newdir separates the directory's own A line from the longer path of
        // its file.
        assertTrue(log, log.contains("A /trunk/newdir\n") && log.contains("A /trunk/newdir/inner.txt"));

        // Only a file inside the still uncommitted directory is selected; svn cannot commit a path
        // whose parent is not in the repository, so the parent must go into the same commit.
        select("other/inner.txt");
        PropertiesTest.press(commit("inside"), DialogStrings.getFinish());
        log = server.svn("log", "-v", "-l", "1", server.url);
        assertTrue(log, log.contains("A /trunk/other\n") && log.contains("A /trunk/other/inner.txt"));

        // svn move leaves newdir scheduled for deletion and moved added with history; committing
        // moved has to carry both halves, as the D line and the copy-from line show.
        server.svn("move", new File(wc, "newdir").getPath(), new File(wc, "moved").getPath());
        PropertiesTest.refresh();
        PropertiesTest.select(Collections.EMPTY_LIST, Collections.singletonList(TreeChangeTest.dir("moved")));
        PropertiesTest.press(commit("moved"), DialogStrings.getFinish());
        log = server.svn("log", "-v", "-l", "1", server.url);
        assertTrue(log, log.contains("D /trunk/newdir") && log.contains("A /trunk/moved (from /trunk/newdir"));
    }

    @Test
    public void smartCommitOfOnlyAMissingFileAfterAnEmptyWizard() throws Exception {
        // gone.txt is committed before the checkout is opened, so it arrives unchanged.
        commitElsewhere("gone.txt", "gone\n");
        File wc = Program.openCheckout(server, server.url + "/trunk").root;
        select("gone.txt");
        JDialog wizard = commit("nothing");
        // With nothing changed, the confirmation table is empty.
        assertEquals("[]", rows(wizard));
        PropertiesTest.press(wizard, DialogStrings.getCancel());

        // Deleting the file only on disk makes it missing; after the refresh it is the only path
        // the wizard lists.
        new File(wc, "gone.txt").delete();
        PropertiesTest.refresh();
        select("gone.txt");
        wizard = commit("only missing");
        assertEquals("[gone.txt]", rows(wizard));
        // Column 0 holds Booleans, which JTable renders as a check box on each row.
        assertEquals(Boolean.class, ((JTable) PropertiesTest.collect(wizard, JTable.class, new ArrayList()).get(0)).getColumnClass(0));
        PropertiesTest.press(wizard, DialogStrings.getFinish());
        String log = server.svn("log", "-v", "-l", "1", server.url);
        assertTrue(log, log.contains("only missing") && log.contains("D /trunk/gone.txt"));
    }

    @Test
    public void backThenNextOnTheConfirmationPageCollectsAfreshAndCommits() throws Exception {
        File wc = Program.openCheckout(server, server.url + "/trunk").root;
        select("a.txt");
        JDialog wizard = commit("back and next");
        // a.txt is still unmodified at the first Next, so nothing is collected.
        assertEquals("[]", rows(wizard));
        PropertiesTest.press(wizard, DialogStrings.getBackWithArrow());
        // The file changes while the wizard is back on the message page, so the next Next has to
        // collect again and now finds a.txt.
        Files.write(new File(wc, "a.txt").toPath(), "back and next\n".getBytes());
        PropertiesTest.press(wizard, DialogStrings.getNextWithArrow());
        assertEquals("[a.txt]", rows(wizard));
        // Later, so that an error message about a locked working copy fails the test instead of holding it.
        EventQueue.invokeLater(() -> PropertiesTest.clickButtons(wizard, DialogStrings.getBackWithArrow(), DialogStrings.getNextWithArrow()));
        // Waits for that second Back and Next to finish before Finish is pressed.
        Program.awaitIdle();
        PropertiesTest.press(wizard, DialogStrings.getFinish());
        String log = server.svn("log", "-v", "-l", "1", server.url);
        assertTrue(log, log.contains("back and next") && log.contains("M /trunk/a.txt"));
    }

    @Test
    public void cancelledWizardReleasesTheWorkingCopy() throws Exception {
        File wc = Program.openCheckout(server, server.url + "/trunk").root;
        Files.write(new File(wc, "b.txt").toPath(), "two\n".getBytes());
        PropertiesTest.refresh();
        select("b.txt");
        PropertiesTest.press(commit("cancelled"), DialogStrings.getCancel());
        // A plain svn commit of the same working copy goes through only if the cancelled wizard
        // left no lock behind.
        assertTrue(server.svn("commit", "-m", "after cancel", wc.getPath()).contains("Committed"));
    }

    @Test
    public void emptyMessageCommits() throws Exception {
        File wc = Program.openCheckout(server, server.url + "/trunk").root;
        Files.write(new File(wc, "b.txt").toPath(), "empty\n".getBytes());
        PropertiesTest.refresh();
        select("b.txt");
        PropertiesTest.press(commit(""), DialogStrings.getFinish());
        // An empty svn:log on HEAD shows that the commit went through with no message rather than
        // being refused.
        assertEquals("", server.svn("propget", "--revprop", "-r", "HEAD", "svn:log", server.url).trim());
        assertEquals(FileStatus.UNCHANGED, Program.file("b.txt").updateInfo);
    }

    @Test
    public void updateToHeadToRevisionAndNotRecursive() throws Exception {
        File wc = Program.openCheckout(server, server.url + "/trunk").root;
        // before is the revision ahead of both outside commits; it is used later to update back.
        long before = Long.parseLong(server.svn("info", "--show-item", "revision", server.url).trim());
        commitElsewhere("d/x.txt", "sub\n");
        commitElsewhere("y.txt", "new\n");

        // A non-recursive update to HEAD brings y.txt into the root but leaves d/x.txt at its old
        // one\n.
        update("", false);
        assertEquals(FileStatus.UNCHANGED, Program.file("y.txt").updateInfo);
        assertEquals("one\n", read(wc, "d/x.txt"));

        List<Object> changed = new ArrayList<>();
        // Records a node only for events with null child indices, which is how a TreeModelEvent
        // reports a change to the root itself.
        TreeModelListener listener = new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) {
                if (e.getChildIndices() == null) changed.add(e.getTreePath().getLastPathComponent());
            }
            public void treeNodesInserted(TreeModelEvent e) {}
            public void treeNodesRemoved(TreeModelEvent e) {}
            public void treeStructureChanged(TreeModelEvent e) {}
        };
        TreeModel model = Program.frame.getTreeTable().getTree().getModel();
        model.addTreeModelListener(listener);
        update("", true);
        // The listener is removed right after the update, so only events from this update are
        // recorded.
        model.removeTreeModelListener(listener);
        // The root's row shows the new revision only when the tree hears that the root changed.
        assertTrue(changed.contains(model.getRoot()));
        assertEquals("sub\n", read(wc, "d/x.txt"));
        assertEquals(FileStatus.UNCHANGED, Program.file("x.txt").updateInfo);

        update(String.valueOf(before), true);
        assertEquals("one\n", read(wc, "d/x.txt"));
        assertFalse(new File(wc, "y.txt").exists());
        assertNull(Program.file("y.txt"));

        // With only x.txt selected, the menu item is chosen through item rather than click and no
        // dialog is filled in; after awaitIdle the file is back at HEAD's sub\n.
        select("x.txt");
        PropertiesTest.item("Modify", UpdateStrings.getUpdateTitle());
        Program.awaitIdle();
        assertEquals("sub\n", read(wc, "d/x.txt"));

        // Files in a folder that the update leaves untouched show the revision that it gave them.
        long head = commitElsewhere("y.txt", "newer\n");
        update("", true);
        // head is the revision of the y.txt commit, and x.txt, which that commit did not touch,
        // must still report it.
        assertEquals(Long.valueOf(head), Program.file("x.txt").getRevision());
    }

    @Test
    public void revertRestoresBaseTextOfFileAndDirectory() throws Exception {
        File wc = Program.openCheckout(server, server.url + "/trunk").root;
        String base = read(wc, "a.txt");
        Files.write(new File(wc, "a.txt").toPath(), "changed\n".getBytes());
        PropertiesTest.refresh();
        select("a.txt");
        // Reverting a single file is confirmed with the button labelled by revertMenuText.
        PropertiesTest.press(PropertiesTest.click("Modify", RevertStrings.revertTitle()), RevertStrings.revertMenuText());
        assertEquals(base, read(wc, "a.txt"));
        assertEquals(FileStatus.UNCHANGED, Program.file("a.txt").updateInfo);

        Files.write(new File(wc, "d/x.txt").toPath(), "changed\n".getBytes());
        PropertiesTest.refresh();
        select();
        // For the root directory, the recursive option is pressed before OK, so the change under d
        // is reverted too.
        PropertiesTest.press(PropertiesTest.click("Modify", RevertStrings.revertTitle()), RevertStrings.recursiveRevertDescription(), DialogStrings.getOk());
        assertEquals(FileStatus.UNCHANGED, Program.file("x.txt").updateInfo);
        assertFalse(read(wc, "d/x.txt").equals("changed\n"));
    }

    @Test
    public void updateMakesConflictAndResolveMarksModified() throws Exception {
        File wc = Program.openCheckout(server, server.url + "/trunk").root;
        Files.write(new File(wc, "d/x.txt").toPath(), "mine\n".getBytes());
        // A local mine\n against a committed theirs\n on the same line makes the following update
        // conflict.
        commitElsewhere("d/x.txt", "theirs\n");
        update("", true);
        assertEquals(FileStatus.CONFLICT, Program.file("x.txt").updateInfo);

        select("x.txt");
        // Resolving keeps the local edit, so the file turns from conflicted to modified rather
        // than unchanged.
        PropertiesTest.press(PropertiesTest.click("Modify", ResolveTexts.getResolveTooltip()), ResolveTexts.getResolveLabel());
        assertEquals(FileStatus.MODIFIED, Program.file("x.txt").updateInfo);
    }
}
