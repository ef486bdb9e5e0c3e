/*
 * Integration tests of the repository browser against a live svnserve that holds two imports into
 * /trunk, signed in as alice. A static setup starts the server and the program once and shares the
 * profile and the client among the tests. list() runs a RepositoryScanner on a node and flattens
 * the result into one sorted string, and child() walks into it. The dialog tests build a RepoInfo
 * on the event thread with an OperationCallback that runs each operation at once, then work the
 * Swing dialogs from the test thread.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.tmatesoft.svn.core.SVNException;

/**
 * The repository browser lists a profile's repository through its scanner against svnserve, at
 * HEAD or an older revision, and copies and removes URLs with a commit message.
 */
public class BrowserTest {
    static SvnServer server;
    static RepositoryProfile profile;
    static ClientFactory client;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SvnServer();
        server.write("wc/a.txt", "a\n");
        // The listings expect this import as revision 2 and the next one as revision 3; the sizes
        // 2 and 3 are the byte counts of a.txt and b.txt.
        server.svn("import", "-m", "a", new File(server.root, "wc").getPath(), server.url + "/trunk");
        server.write("wc2/b.txt", "bb\n");
        server.svn("import", "-m", "b", new File(server.root, "wc2").getPath(), server.url + "/trunk");
        Program.start();
        profile = Program.addProfile(server, "alice", "apass");
        // The client bundle supplies the authentication manager that every scan uses.
        client = ClientBundles.getInstance().forProject(WindowContext.getDefault());
    }

    @AfterClass
    public static void stopServer() {
        // Takes the profile out of the shared registry again after the class has run.
        ProfileRegistry.getInstance().profiles.remove(profile);
        server.stop();
    }

    /**
     * Scans the node's children at revision, null meaning HEAD in these tests. It then lists
     * subdirectories by name and files as name@revision,author,size, for example a.txt@2,alice,2.
     * Sorting and joining with spaces make the comparison independent of listing order.
     */
    private static String list(SvnNode node, Long revision) throws SVNException {
        RepositoryScanner.of(node).scan(revision, Collections.singleton(node), client.authManager, new NullProgressMonitor(), null);
        java.util.List names = new java.util.ArrayList();
        for (int i = 0; i < node.getCount(); i++) {
            names.add(node.selectIndex(i).getName());
        }
        for (int i = 0; i < node.getIndex(); i++) {
            RepositoryFileNode file = (RepositoryFileNode) node.getItemAt(i);
            names.add(file.path.getName() + "@" + file.entry.getRevision() + "," + file.entry.getAuthor() + "," + file.entry.getSize());
        }
        Collections.sort(names);
        return String.join(" ", names);
    }

    /**
     * Linear search among the listed subdirectories; null when none has that name.
     */
    private static SvnNode child(SvnNode node, String name) {
        for (int i = 0; i < node.getCount(); i++) {
            if (node.selectIndex(i).getName().equals(name)) return (SvnNode) node.selectIndex(i);
        }
        return null;
    }

    @Test
    public void listsTreeAndFilesAtHeadAndOlderRevision() throws Exception {
        WorkingCopy root = new WorkingCopy(profile, null);
        assertEquals("branches tags trunk", list(root, null));
        assertEquals("a.txt@2,alice,2 b.txt@3,alice,3", list(child(root, "trunk"), null));

        // b.txt does not exist yet at revision 2. The root is listed first so that its trunk child
        // exists to be looked up.
        WorkingCopy old = new WorkingCopy(profile, Long.valueOf(2));
        list(old, old.revision);
        assertEquals("a.txt@2,alice,2", list(child(old, "trunk"), old.revision));
    }

    /** A revision past the newest fails and is kept as the root's error; the next listing works. */
    @Test
    public void revisionPastNewestFailsAndBrowserKeepsWorking() throws Exception {
        WorkingCopy root = new WorkingCopy(profile, Long.valueOf(99));
        try {
            // fail() is reached only when revision 99 lists without an error.
            list(root, root.revision);
            fail();
        } catch (SVNException e) {
            assertTrue(root.error.contains("No such revision"));
        }
        // A HEAD listing of the same root succeeds and clears the stored error.
        assertEquals("branches tags trunk", list(root, null));
        assertNull(root.error);
    }

    @Test
    public void copyAndRemoveUrlWithMessage() throws Exception {
        RefreshState tag = RefreshState.create(RefreshState.ROOT, "/tags/t2");
        new CopyUrlCommand(profile, RefreshState.create(RefreshState.ROOT, "/trunk"), tag, null, "tag it", client, WindowContext.getDefault())
            .performCopy(client);
        // svn ls prints one entry per line, so the copy holds both files of trunk.
        assertEquals("a.txt\nb.txt\n", server.svn("ls", server.url + "/tags/t2"));

        // A one-element array lets the anonymous callback set a flag that the test reads.
        final boolean[] refreshed = new boolean[1];
        OperationCallback listener = new OperationCallback() {
            public void onResult(OperationHandler task) {
                refreshed[0] = true;
            }

            public void onCancel() {
            }
        };
        new RemoteDeleteTask(profile.getRepository(), tag, "drop it", listener, WindowContext.getDefault(), null)
            .execute(client, new NullProgressMonitor(), null);
        // An empty runnable waited for on the event queue lets the events already queued run
        // first, before the flag is checked.
        java.awt.EventQueue.invokeAndWait(() -> { });
        assertTrue(refreshed[0]);
        assertFalse(server.svn("ls", server.url + "/tags").contains("t2"));
        assertTrue(server.svn("log", "-l", "1", server.url).contains("drop it"));
    }

    /**
     * New Directory asks for the name and the message below the selected directory: an empty name
     * is refused and the dialog stays; then ExportCommand makes it and the directory is listed again.
     */
    @Test
    public void newDirectoryActionMakesDirectoryWithMessage() throws Exception {
        RepoInfo[] browser = new RepoInfo[1];
        AppAction[] action = new AppAction[1];
        // Swing components are built and updated on the event thread; with runner, the operations
        // the browser hands out run on that same thread.
        java.awt.EventQueue.invokeAndWait(() -> {
            browser[0] = new RepoInfo(runner);
            action[0] = RepoInfo.createDirectoryAction(browser[0]);
            browser[0].setEnabled(true);
            browser[0].update(profile, RefreshState.create(RefreshState.ROOT, "/branches"), null);
        });
        assertEquals("/branches", browser[0].getSelectedItem().path);
        assertTrue(action[0].isEnabled());

        // invokeLater rather than invokeAndWait, because the action opens a dialog and the test
        // thread must stay free to find it.
        java.awt.EventQueue.invokeLater(() -> action[0].actionPerformed(null));
        javax.swing.JDialog dialog = Program.awaitDialog();
        java.awt.EventQueue.invokeLater(Program.button(dialog, "OK")::doClick);
        javax.swing.JDialog refused = null;
        // Polls every 50 ms for up to 100 tries, about five seconds, for a second visible dialog:
        // the refusal of the empty name.
        for (int i = 0; refused == null && i < 100; i++, Thread.sleep(50)) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w != dialog && w.isVisible()) refused = (javax.swing.JDialog) w;
            }
        }
        assertTrue(Program.button(refused, "OK") != null && dialog.isVisible());
        java.awt.EventQueue.invokeAndWait(Program.button(refused, "OK")::doClick);

        java.util.List fields = new java.util.ArrayList();
        collect(dialog, fields);
        java.awt.EventQueue.invokeAndWait(() -> {
            for (Object c : fields) {
                // Every editable text field gets the name and every text area gets the message;
                // fields that cannot be edited are left alone.
                if (c instanceof javax.swing.JTextField && ((javax.swing.JTextField) c).isEditable()) ((javax.swing.JTextField) c).setText("b2");
                if (c instanceof javax.swing.JTextArea) ((javax.swing.JTextArea) c).setText("branch dir");
            }
        });
        java.awt.EventQueue.invokeAndWait(Program.button(dialog, "OK")::doClick);
        // Runs whatever the OK click queued on the event thread before the repository is queried.
        java.awt.EventQueue.invokeAndWait(() -> { });
        assertTrue(server.svn("ls", server.url + "/branches").contains("b2/"));
        String log = server.svn("log", "-v", "-l", "1", server.url);
        assertTrue(log.contains("A /branches/b2") && log.contains("branch dir"));
        // The selected directory was listed again.
        assertTrue(child(child((SvnNode) browser[0].treePanel.getTreeRoot().value, "branches"), "b2") != null);
    }

    /** Runs the browser's operations at once, on the calling thread. */
    static final OperationCallback runner = new OperationCallback() {
        // Executes the task at once with a progress monitor that ignores progress. A
        // ValidationException becomes an AssertionError, which JUnit reports as a failure.
        public void onResult(OperationHandler task) {
            try {
                task.execute(new NullProgressMonitor(), null);
            } catch (ValidationException e) {
                throw new AssertionError(e);
            }
        }

        public void onCancel() {
        }
    };

    /** The selected root, never expanded, shows the files of its subdirectories, and only its own without. */
    @Test
    public void selectionShowsFilesFromSubdirectoriesUnexpanded() throws Exception {
        RepoInfo[] browser = new RepoInfo[1];
        java.awt.EventQueue.invokeAndWait(() -> {
            browser[0] = new RepoInfo(runner);
            browser[0].update(profile, null, null);
        });
        // Each empty wait runs all the events already queued; a second round also covers events
        // queued by the first.
        java.awt.EventQueue.invokeAndWait(() -> { });
        java.awt.EventQueue.invokeAndWait(() -> { });
        java.util.List names = new java.util.ArrayList();
        for (Object file : browser[0].treePanel.model.getItems()) names.add(((RepositoryFileNode) file).path.getName());
        assertTrue(names.contains("a.txt") && names.contains("b.txt"));

        java.awt.EventQueue.invokeAndWait(() -> {
            // With the table root hidden and the selection event replayed, the table has no rows,
            // because the root holds only the directories branches, tags and trunk.
            browser[0].treePanel.showTableRoot = false;
            browser[0].treePanel.onTreeSelectionChanged(true);
        });
        assertEquals(0, browser[0].treePanel.model.getRowCount());
    }

    /**
     * Depth-first, with c itself first in the list.
     */
    private static void collect(java.awt.Component c, java.util.List all) {
        all.add(c);
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) collect(child, all);
        }
    }
}
