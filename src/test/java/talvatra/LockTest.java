/*
 * Drives the Locks menu against a temporary svnserve. setUp commits five files, checks out a
 * second copy that bob works on through the command line, then starts the program and opens
 * alice's checkout of trunk. Each test selects files in the program, clicks a Locks item, fills
 * its dialog, and then reads the lock as the repository stores it with svn info. The static fields
 * are set once and shared by all tests, and each test works on files no other test locks: a.txt,
 * b.txt and c.txt, e.txt, d.txt, and a new unversioned file.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Locks menu's jobs, run through its menu items against svnserve, with alice's working copy
 * open in the program and bob's beside it on the command line.
 */
public class LockTest {
    /**
     * Started in setUp and stopped in tearDown; every svn call and URL in the tests goes through
     * it.
     */
    static SvnServer server;
    /**
     * Root of alice's working copy as the program opened it; files are otherwise reached by name
     * through Program.file.
     */
    static File wc;
    /**
     * Bob's checkout, used only through bob(), so his locks are made outside the program.
     */
    static File bobs;

    @BeforeClass
    public static void setUp() throws Exception {
        server = new SvnServer();
        // A scratch checkout under the server's root, used only to add and commit the five files.
        File data = Files.createTempDirectory(server.root.toPath(), "data").toFile();
        server.svn("checkout", server.url + "/trunk", data.getPath());
        for (String name : new String[] {"a.txt", "b.txt", "c.txt", "d.txt", "e.txt"}) {
            Files.write(new File(data, name).toPath(), name.getBytes());
            server.svn("add", new File(data, name).getPath());
        }
        server.svn("commit", "-m", "files", data.getPath());
        // Bob checks out after the commit, so his copy already holds all five files he later
        // locks.
        bobs = Files.createTempDirectory(server.root.toPath(), "bob").toFile();
        bob("checkout", server.url + "/trunk", bobs.getPath());
        // The program must be started before a profile is added and the checkout is opened through
        // it.
        Program.start();
        Program.addProfile(server, "alice", "apass");
        wc = Program.openCheckout(server, server.url + "/trunk").root;
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    static String bob(String... args) throws Exception {
        // --non-interactive makes svn fail instead of prompting, so a refused credential cannot
        // hang the test.
        List command = new ArrayList(List.of("svn", "--non-interactive", "--username", "bob", "--password", "bpass"));
        command.addAll(List.of(args));
        return SvnServer.run((String[]) command.toArray(new String[0]));
    }

    /**
     * Queries the repository URL rather than a working copy, so the result shows the lock held on
     * the server whoever made it.
     */
    static String info(String name) throws Exception {
        return server.svn("info", server.url + "/trunk/" + name);
    }

    /** Selects the file, runs the Locks item, fills the dialog's first text field and check box, presses OK. */
    static void lock(String name, String item, String comment, boolean force) throws Exception {
        select(name);
        JDialog dialog = PropertiesTest.click("Locks", item);
        // The fields are set on the EDT and invokeAndWait returns only after they are set, so OK
        // is pressed on a filled dialog.
        EventQueue.invokeAndWait(() -> {
            List texts = PropertiesTest.collect(dialog, JTextComponent.class, new ArrayList());
            // A null comment leaves the field's text as the dialog offered it.
            if (comment != null) ((JTextComponent) texts.get(0)).setText(comment);
            javax.swing.JCheckBox box = (javax.swing.JCheckBox) PropertiesTest.collect(dialog, javax.swing.JCheckBox.class, new ArrayList()).get(0);
            // doClick toggles, so it runs only when the state differs; afterwards the box is
            // selected exactly when force is true.
            if (box.isSelected() != force) box.doClick();
        });
        PropertiesTest.press(dialog, DialogStrings.getOk());
    }

    static void select(String name) throws Exception {
        // One file and no directories, which is what file-level Locks items act on.
        PropertiesTest.select(Collections.singletonList(Program.file(name)), Collections.EMPTY_LIST);
    }

    @Test
    public void locksWithCommentAndUnlocks() throws Exception {
        lock("a.txt", "Lock", "editing a", false);
        String info = info("a.txt");
        assertTrue(info, info.contains("Lock Owner: alice") && info.contains("editing a"));
        lock("a.txt", "Unlock", null, false);
        assertFalse(info("a.txt").contains("Lock Owner"));
    }

    @Test
    public void scanShowsOthersLockWhichCanBeStolenAndBroken() throws Exception {
        // Bob holds b.txt and c.txt with the comment "bob's", so the program sees locks it does
        // not own.
        bob("lock", "-m", "bob's", new File(bobs, "b.txt").getPath(), new File(bobs, "c.txt").getPath());
        // Selects the root directory with no files, the selection the repository scan is run on.
        PropertiesTest.select(Collections.EMPTY_LIST, Collections.singletonList(PropertiesTest.root()));
        PropertiesTest.item("Locks", LockStrings.getScanRepositoryTitle());
        // The scan runs in the background; the lock label is read only after the program is idle.
        Program.awaitIdle();
        assertEquals("bob", Program.file("b.txt").lock.label);
        select("b.txt");
        JDialog details = PropertiesTest.click("Locks", LockStrings.getShowInfoTitle());
        String text = PropertiesTest.texts(details);
        assertTrue(text, text.contains("Owner bob ") && text.contains("Comment bob's "));
        PropertiesTest.press(details, DialogStrings.getClose());

        // With force set, the lock is stolen from bob, and info then names alice as owner.
        lock("b.txt", "Lock", "mine now", true);
        assertTrue(info("b.txt").contains("Lock Owner: alice"));
        lock("b.txt", "Unlock", null, false);
        assertFalse(info("b.txt").contains("Lock Owner"));
        select("c.txt");
        JDialog unlock = PropertiesTest.click("Locks", "Unlock");
        // Unlock without force on bob's c.txt: OK is clicked, and the refusal appears as a
        // separate message.
        EventQueue.invokeAndWait(() -> PropertiesTest.clickButtons(unlock, DialogStrings.getOk()));
        assertTrue(PropertiesTest.message(null).contains("is not locked in this working copy"));
        // The refused unlock leaves bob's lock on the server.
        assertTrue(info("c.txt").contains("Lock Owner: bob"));
        // With force, the same unlock breaks bob's lock.
        lock("c.txt", "Unlock", null, true);
        assertFalse(info("c.txt").contains("Lock Owner"));
    }

    /** Without steal, the server refuses a lock another user holds; the refusal is shown like other errors. */
    @Test
    public void refusedLockIsShown() throws Exception {
        // Bob locks e.txt without a comment, so alice's plain lock request must be refused by the
        // server.
        bob("lock", new File(bobs, "e.txt").getPath());
        select("e.txt");
        JDialog dialog = PropertiesTest.click("Locks", "Lock");
        EventQueue.invokeAndWait(() -> PropertiesTest.clickButtons(dialog, DialogStrings.getOk()));
        String message = PropertiesTest.message(null);
        assertTrue(message, message.contains("already locked by user 'bob'"));
        // The refusal changes nothing on the server; bob keeps the lock.
        assertTrue(info("e.txt").contains("Lock Owner: bob"));
    }

    @Test
    public void needsLockMakesFileReadOnlyUntilLocked() throws Exception {
        select("d.txt");
        // Sets the needs-lock property on d.txt through the toggle's dialog.
        PropertiesTest.press(PropertiesTest.click("Locks", LockStrings.getNeedsLockToggleText()), LockStrings.getLockingRequiredLabel(), DialogStrings.getOk());
        // The property only takes effect in the working copy once committed and updated, which is
        // when svn makes the file read-only.
        server.svn("commit", "-m", "needs lock", wc.getPath());
        server.svn("update", wc.getPath());
        File d = new File(wc, "d.txt");
        // Without the lock, the owner has no write permission on d.txt.
        assertFalse(Files.getPosixFilePermissions(d.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OWNER_WRITE));
        // Taking the lock, with an empty comment, gives the owner write permission again.
        lock("d.txt", "Lock", "", false);
        assertTrue(Files.getPosixFilePermissions(d.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OWNER_WRITE));
    }

    @Test
    public void refusesToLockUnversionedFile() throws Exception {
        // The file is created on disk only, and refresh lets the view see it as unversioned.
        Files.write(new File(wc, "new.txt").toPath(), "new".getBytes());
        PropertiesTest.refresh();
        select("new.txt");
        // For an unversioned file, the menu item is disabled.
        EventQueue.invokeAndWait(() -> assertFalse(PropertiesTest.menuItem("Locks", "Lock").isEnabled()));
        // The task the action would run, on a file the view has not yet seen unversioned:
        EventQueue.invokeAndWait(() -> UpdateRunner.execute(Program.frame.treeController, new LockRequest(Collections.singletonList(Program.file("new.txt")), "", false), ResourceKey.of("Lock")));
        // The lock task still reaches Subversion and fails there, and the error shown carries
        // Subversion's error code.
        assertTrue(PropertiesTest.message(null).contains("E155010"));
    }
}
