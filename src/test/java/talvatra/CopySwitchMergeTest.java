/*
 * Integration tests of switch, relocate, merge and the copy actions against svnserve, driven the
 * way their menu items drive them. Setup commits a.txt and sub/s.txt to /trunk, copies trunk to
 * /branches/b on the server and opens a checkout of trunk that all tests share, so each test that
 * leaves local changes reverts them. run() selects a directory and opens an action's dialog,
 * answer() fills and confirms it, error() reads the dialog that reports a refusal, and url() asks
 * svn where the working copy points.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Modify menu's jobs that tie the working copy to other URLs: copies between repository and
 * working copy, switch, relocate and merge from URL, run through the menu actions against svnserve.
 */
public class CopySwitchMergeTest {
    static SvnServer server;
    static MainFrame frame;
    static File wc;

    @BeforeClass
    public static void setUp() throws Exception {
        server = new SvnServer();
        File data = Files.createTempDirectory(server.root.toPath(), "data").toFile();
        // Files go in through a separate checkout, so the project's own working copy starts clean
        // at the committed state.
        server.svn("checkout", server.url + "/trunk", data.getPath());
        Files.write(new File(data, "a.txt").toPath(), "one\n".getBytes());
        new File(data, "sub").mkdir();
        Files.write(new File(data, "sub/s.txt").toPath(), "s\n".getBytes());
        server.svn("add", new File(data, "a.txt").getPath(), new File(data, "sub").getPath());
        server.svn("commit", "-m", "a", data.getPath());
        // A server-side copy, so /branches/b starts with the same files as trunk.
        server.svn("copy", "-m", "branch", server.url + "/trunk", server.url + "/branches/b");
        frame = Program.start();
        Program.addProfile(server, "alice", "apass");
        wc = Program.openCheckout(server, server.url + "/trunk").root;
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    /** Selects dir in the tree, runs the action as its menu item does and returns its dialog. */
    static JDialog run(ProjectSelectionAction action, EntryHolder dir) throws Exception {
        EventQueue.invokeAndWait(() -> {
            // The directory becomes the tree selection with nothing selected in the table, then
            // the action recomputes whether it is enabled.
            Program.frame.treeController.treeState.setSelection(false, Collections.EMPTY_LIST, Collections.singletonList(dir));
            action.update(Program.frame.treeController.treeState);
        });
        assertTrue(action.isEnabled());
        // Queued rather than waited for, so the test thread is free to wait for the dialog.
        EventQueue.invokeLater(action::perform);
        return Program.awaitDialog();
    }

    /** Fills the dialog's editable text fields in order (null keeps one) and presses OK. */
    static void answer(JDialog dialog, String... texts) throws Exception {
        EventQueue.invokeAndWait(() -> {
            List fields = new ArrayList();
            collect(dialog, JTextComponent.class, fields);
            // j counts only editable fields, because texts[j++] is evaluated only after isEditable
            // succeeds. For example null, b2 and wc copy keep the first editable field and fill
            // the next two. The loop ends when the texts run out, so the dialog must have at least
            // that many editable fields.
            for (int i = 0, j = 0; j < texts.length; i++) {
                JTextComponent field = (JTextComponent) fields.get(i);
                if (field.isEditable() && texts[j++] != null) field.setText(texts[j - 1]);
            }
        });
        List buttons = new ArrayList();
        collect(dialog, AbstractButton.class, buttons);
        for (Object b : buttons) {
            // Every button whose text equals the OK label from DialogStrings is clicked.
            if (DialogStrings.getOk().equals(((AbstractButton) b).getText())) EventQueue.invokeLater(((AbstractButton) b)::doClick);
        }
        // Until the dialog closes, or shows why it refuses the input.
        for (int i = 0; i < 200 && dialog.isVisible() && other(dialog) == null; i++) Thread.sleep(50);
    }

    /**
     * Depth-first through the children only; c itself is never added.
     */
    static void collect(Container c, Class type, List out) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) out.add(child);
            if (child instanceof Container) collect((Container) child, type, out);
        }
    }

    static EntryHolder root() {
        return Program.frame.treeController.projectContext.state;
    }

    static String url() throws Exception {
        return url("");
    }

    static String url(String path) throws Exception {
        // svn info prints the URL that the working copy, or a path inside it, now points to.
        return server.svn("info", "--show-item", "url", new File(wc, path).getPath()).trim();
    }

    static JDialog other(JDialog dialog) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            // Returns the first visible dialog found when several are open.
            if (w instanceof JDialog && w.isVisible() && w != dialog) return (JDialog) w;
        }
        return null;
    }

    /** The next dialog other than the one given; closes it and returns its texts. */
    static String error(JDialog before) throws Exception {
        JDialog dialog = null;
        // Polls up to 200 times, about ten seconds.
        for (int i = 0; i < 200 && (dialog = other(before)) == null; i++) Thread.sleep(50);
        JDialog shown = dialog;
        StringBuilder text = new StringBuilder();
        EventQueue.invokeAndWait(() -> {
            List fields = new ArrayList();
            collect(shown, JTextComponent.class, fields);
            // The texts of all its text components are concatenated, so callers test them with
            // contains.
            for (Object f : fields) text.append(((JTextComponent) f).getText());
            shown.setVisible(false);
        });
        Program.awaitIdle();
        return text.toString();
    }

    /** Clicks the button beside the dialog's index-th text field and picks path in the repository browser it opens. */
    static void browse(JDialog dialog, int index, String path) throws Exception {
        EventQueue.invokeAndWait(() -> {
            // The index counts only showing text components; the first button in the field's
            // parent is the one that browses.
            Container field = ((Component) ProjectTest.showing(dialog, JTextComponent.class).get(index)).getParent();
            EventQueue.invokeLater(((AbstractButton) ProjectTest.showing(field, AbstractButton.class).get(0))::doClick);
        });
        JDialog browser = ProjectTest.dialogWith(RepositoryBrowserTexts.browserTitle());
        ProjectTest.pick(browser, path);
        ProjectTest.answer(browser, DialogStrings.getOk());
    }

    @Test
    public void switchesToBranchAndBack() throws Exception {
        SwitchCommand action = new SwitchCommand(frame);
        // The button beside the path browses the repository.
        JDialog dialog = run(action, root());
        // Picking /branches/b fills the path field, so answer presses OK with no text to type.
        browse(dialog, 0, "/branches/b");
        answer(dialog);
        Program.awaitIdle();
        assertEquals(server.url + "/branches/b", url());
        // The same action is reused; the typed path /trunk switches the working copy back.
        answer(run(action, root()), "/trunk");
        Program.awaitIdle();
        assertEquals(server.url + "/trunk", url());
    }

    @Test
    public void switchToMissingUrlShowsErrorAndKeepsWorkingCopy() throws Exception {
        JDialog dialog = run(new SwitchCommand(frame), root());
        // The dialog stays open after each refusal, so the same dialog is answered again.
        answer(dialog, "");
        assertTrue(error(dialog).contains("Please enter a valid path for 'To Path'"));
        assertEquals(server.url + "/trunk", url());
        answer(dialog, "/branches/none");
        assertTrue(error(dialog).contains("branches/none"));
        assertEquals(server.url + "/trunk", url());
        // Empty svn status: the failed switches left no local change behind.
        assertEquals("", server.svn("status", wc.getPath()));
    }

    @Test
    public void copiesWorkingCopyToUrlAndUrlToUrl() throws Exception {
        JDialog dialog = run(new CopyWcUrlHandler(), root());
        // The target path's button browses the repository from the dialog's first showing on.
        browse(dialog, 1, "/branches");
        // Keeps the first editable field as it is, then fills the next two with b2 and the
        // message.
        answer(dialog, null, "b2", "wc copy");
        Program.awaitIdle();
        // Five editable fields in order; the second is set to the empty string rather than kept.
        answer(run(new RepositoryCopyAction(frame.treeController.workspace), root()), "/trunk", "", "/tags", "t1", "tag");
        Program.awaitIdle();
        assertEquals("b/\nb2/\n", server.svn("list", server.url + "/branches"));
        assertEquals("t1/\n", server.svn("list", server.url + "/tags"));
        // The verbose log marks t1 as copied from /trunk, a server-side copy with history.
        assertTrue(server.svn("log", "-v", "-l1", server.url + "/tags").contains("/tags/t1 (from /trunk:"));
    }

    /** Into the directory selected in the tree, also when files of it are selected in the table. */
    @Test
    public void copiesUrlIntoSelectedDirectoryWithHistory() throws Exception {
        // With the root selected, c.txt lands in the working copy's root.
        answer(run(new CopyUrlAction(), root()), "/branches/b/a.txt", "c.txt");
        Program.awaitIdle();
        WorkingCopyNode s = Program.file("sub/s.txt");
        CopyUrlAction action = new CopyUrlAction();
        EventQueue.invokeAndWait(() -> {
            // s.txt is selected in the table and its directory sub in the tree; the expected
            // status shows that the copy goes into sub.
            frame.treeController.treeState.setSelection(true, Collections.singletonList(s), Collections.singletonList(s.parent));
            action.update(frame.treeController.treeState);
        });
        EventQueue.invokeLater(action::perform);
        answer(Program.awaitDialog(), "/branches/b/a.txt", "d.txt");
        Program.awaitIdle();
        // A followed by + is svn status for an item scheduled for addition with history.
        assertEquals("A  +    " + new File(wc, "c.txt") + "\nA  +    " + new File(wc, "sub/d.txt") + "\n", server.svn("status", wc.getPath()));
        assertEquals(FileStatus.COPIED, Program.file("sub/d.txt").updateInfo);
        // revert undoes the scheduled additions but leaves the copied files on disk, so they are
        // deleted by hand.
        server.svn("revert", "-R", wc.getPath());
        new File(wc, "c.txt").delete();
        new File(wc, "sub/d.txt").delete();
    }

    @Test
    public void mergesRevisionRangeFromBranch() throws Exception {
        File b = Files.createTempDirectory(server.root.toPath(), "b").toFile();
        server.svn("checkout", server.url + "/branches/b", b.getPath());
        Files.write(new File(b, "a.txt").toPath(), "two\n".getBytes());
        String out = server.svn("commit", "-m", "on branch", b.getPath());
        server.svn("update", wc.getPath());
        // The revision number is cut out of the Committed revision text that svn commit prints.
        long rev = Long.parseLong(out.replaceAll("(?s).*Committed revision (\\d+).*", "$1"));
        // The range from rev - 1 to rev takes only the branch commit.
        answer(run(new MergeCommand(), root()), "/branches/b", String.valueOf(rev - 1), String.valueOf(rev));
        Program.awaitIdle();
        assertEquals("two\n", new String(Files.readAllBytes(new File(wc, "a.txt").toPath())));
        // svn status shows a.txt as locally modified, and the program's own status agrees.
        assertTrue(server.svn("status", wc.getPath()).contains("M       " + new File(wc, "a.txt")));
        assertEquals(FileStatus.MODIFIED, Program.file("a.txt").updateInfo);
        server.svn("revert", "-R", wc.getPath());
    }

    /** Licensed-only (created directly; the check stays): trunk, branch or tag of the layout. */
    @Test
    public void switchesAndMergesByLayoutName() throws Exception {
        JDialog dialog = run(new LayoutSwitchAction(frame, new ProjectSettingsAction()), root());
        pick(dialog, "Branch");
        answer(dialog, "");
        // An empty branch name is refused before anything changes in the working copy.
        assertTrue(error(dialog).contains("Please enter a branch name."));
        assertEquals(server.url + "/trunk", url());
        // The dialog stays open with the message, and takes the name then.
        answer(dialog, "b");
        Program.awaitIdle();
        assertEquals(server.url + "/branches/b", url());
        // The subdirectory follows the switch, so the whole working copy moved.
        assertEquals(server.url + "/branches/b/sub", url("sub"));
        dialog = run(new LayoutSwitchAction(frame, new ProjectSettingsAction()), root());
        pick(dialog, "Trunk");
        answer(dialog);
        Program.awaitIdle();
        assertEquals(server.url + "/trunk", url());
        assertEquals(server.url + "/trunk/sub", url("sub"));

        server.svn("mkdir", "-m", "on branch", server.url + "/branches/b/m");
        // HEAD's revision is the mkdir just made, so the range rev - 1 to rev covers exactly that
        // commit.
        long rev = Long.parseLong(server.svn("info", "--show-item", "revision", server.url).trim());
        server.svn("update", wc.getPath());
        dialog = run(new MergeAction(frame, new ProjectSettingsAction()), root());
        pick(dialog, "Branch");
        answer(dialog, "b", String.valueOf(rev - 1), String.valueOf(rev));
        Program.awaitIdle();
        // The merged directory is added with history in the working copy.
        assertTrue(server.svn("status", wc.getPath()).contains("A  +    " + new File(wc, "m")));
        server.svn("revert", "-R", wc.getPath());
        // After revert the directory stays on disk; it is empty, so it can be deleted directly.
        new File(wc, "m").delete();
    }

    /**
     * Clicks every button in the dialog whose text equals the label.
     */
    static void pick(JDialog dialog, String button) throws Exception {
        EventQueue.invokeAndWait(() -> {
            List buttons = new ArrayList();
            collect(dialog, AbstractButton.class, buttons);
            for (Object b : buttons) {
                if (button.equals(((AbstractButton) b).getText())) ((AbstractButton) b).doClick();
            }
        });
    }

    @Test
    public void relocatesToSecondServer() throws Exception {
        int port;
        // Port 0 lets the system choose a free port; the socket is closed again so that svnserve
        // can bind it.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process second = new ProcessBuilder("svnserve", "-d", "--foreground", "-r", server.root.getPath(), "--listen-host", "127.0.0.1", "--listen-port", String.valueOf(port)).start();
        try {
            // Gives svnserve time to start listening.
            Thread.sleep(500);
            // Registers a second profile, for the new host and port, with alice's name and
            // password.
            SvnRequest profile = new SvnRequest(PasswordStore.getInstance(), "127.0.0.1", "/repo", Integer.valueOf(port));
            profile.username = "alice";
            profile.getPasswordEntry().password = "apass";
            ProfileRegistry.getInstance().profiles.add(profile);
            String moved = "svn://127.0.0.1:" + port + "/repo";
            answer(run(new RelocateAction(frame), root()), moved + "/trunk");
            Program.awaitIdle();
            assertEquals(moved + "/trunk", url());
            // Relocating back to the first URL leaves the working copy as the other tests expect
            // it.
            answer(run(new RelocateAction(frame), root()), server.url + "/trunk");
            Program.awaitIdle();
            assertEquals(server.url + "/trunk", url());
        } finally {
            // The second server is stopped whatever the assertions did.
            second.destroy();
        }
    }
}
