/*
 * Tests the tag and branch actions against a real svnserve. One server, one main window and one
 * checkout of trunk are shared by both tests of the class and created in setUp in that order. Each
 * action is built directly and driven through CopySwitchMergeTest helpers: run opens its dialog on
 * the project root, answer types a name and error reads the message shown. Program.awaitIdle waits
 * for the program's work to finish before the repository is checked with the svn command line.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The licensed Tag/Branch menu's jobs, with their actions created directly (the program runs
 * unlicensed, and the check stays): add a tag or branch of the working copy, and the tag browser.
 */
public class TagBranchTest {
    static SvnServer server;
    static MainFrame frame;
    static FileRootSettings project;

    @BeforeClass
    public static void setUp() throws Exception {
        server = new SvnServer();
        frame = Program.start();
        Program.addProfile(server, "alice", "apass");
        project = Program.openCheckout(server, server.url + "/trunk");
        // The checkout's repository layout must report the repository itself, the server url
        // without /trunk.
        assertEquals(server.url, project.getSettings().getRepositoryLayout().repository.toString());
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    @Test
    public void addsTagAndBranchThatTheTagBrowserLists() throws Exception {
        // The program stays unlicensed, and the actions still run when constructed directly.
        assertEquals(false, License.getInstance().isLicensed());
        CopySwitchMergeTest.answer(CopySwitchMergeTest.run(new AddTagAction(frame, new ProjectSettingsAction()), CopySwitchMergeTest.root()), "v1");
        Program.awaitIdle();
        CopySwitchMergeTest.answer(CopySwitchMergeTest.run(new AddBranchAction(frame, new ProjectSettingsAction()), CopySwitchMergeTest.root()), "b1");
        Program.awaitIdle();
        // The tag must be a copy of trunk at revision 1, the layout commit, which is the revision
        // the checkout holds.
        assertTrue(server.svn("log", "-v", "-l1", server.url + "/tags/v1").contains("/tags/v1 (from /trunk:1)"));
        assertEquals("b1/\n", server.svn("list", server.url + "/branches"));
        assertTrue(server.svn("log", "-l1", server.url + "/branches/b1").contains("Created branch " + server.url + "/branches/b1."));

        // The tag browser opens as a dialog, so it is started with invokeLater. awaitDialog
        // returns it and awaitIdle lets its listing load.
        EventQueue.invokeLater(() -> new AttachableAction(new ProjectSettingsAction()).processItem(frame));
        JDialog browser = Program.awaitDialog();
        Program.awaitIdle();
        List names = new ArrayList();
        EventQueue.invokeAndWait(() -> {
            List tables = new ArrayList();
            CopySwitchMergeTest.collect(browser, JTable.class, tables);
            JTable table = (JTable) tables.get(0);
            // Column 0 holds RemoteEntry values; the names are read on the event thread before the
            // dialog is hidden.
            for (int i = 0; i < table.getRowCount(); i++) names.add(((RemoteEntry) table.getValueAt(i, 0)).name);
            browser.setVisible(false);
        });
        assertEquals("b1", names.get(0));
        assertTrue(names.contains("v1"));
    }

    @Test
    public void refusesEmptyAndExistingName() throws Exception {
        // A tag named old is made directly on the server so the dialog meets an existing name.
        server.svn("mkdir", "-m", "x", server.url + "/tags/old");
        JDialog dialog = CopySwitchMergeTest.run(new AddTagAction(frame, new ProjectSettingsAction()), CopySwitchMergeTest.root());
        CopySwitchMergeTest.answer(dialog, "");
        // After the empty name the dialog stays open, so the same dialog is answered again with
        // the clashing name.
        assertTrue(CopySwitchMergeTest.error(dialog).contains("name"));
        CopySwitchMergeTest.answer(dialog, "old");
        assertTrue(CopySwitchMergeTest.error(dialog).contains("already exists"));
        assertTrue(dialog.isVisible());
        EventQueue.invokeAndWait(() -> dialog.setVisible(false));
        Program.awaitIdle();
        // Hiding the dialog created nothing, so the tags folder still lists only old.
        assertEquals("old/\n", server.svn("list", server.url + "/tags"));
    }
}
