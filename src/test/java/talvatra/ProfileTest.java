/*
 * Checks repository profiles against a local svnserve started once for the class, with the program
 * itself running in the same JVM. Two tests run the profile dialog's connection check on a
 * background thread, so the test thread stays free to find and answer the modal dialogs it raises.
 * One test drives the SSL host prompt through the authentication manager. The last swaps a fresh
 * registry into the static singleton field, saves it, loads it back and checks lookup by location,
 * restoring the shared registry afterwards.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Repository profiles: verifying a connection through the program's log-in classes against
 * svnserve, and the profiles file with each kind of profile.
 */
public class ProfileTest {
    /**
     * Shared by every test of the class; set in startServer and stopped in stopServer.
     */
    static SvnServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SvnServer();
        // Starts the whole program once per JVM, so WindowContext.getDefault(), the registries and
        // the dialogs used below exist before any test runs.
        Program.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RepositoryProfile profile(String user, String password) {
        RepositoryProfile profile = new SvnRequest(PasswordStore.getInstance(), "127.0.0.1", "/repo", Integer.valueOf(server.url.split(":")[2].split("/")[0]));
        profile.username = user;
        // The password goes into the profile's own password entry, which comes from the shared
        // PasswordStore.
        profile.getPasswordEntry().password = password;
        return profile;
    }

    /** Runs the profile dialog's connection check in the background; true once it succeeded. */
    private static Thread verify(RepositoryProfile profile, final boolean[] verified) {
        // The final callback runs only when the check succeeds. It writes into the caller's
        // one-element array because a lambda cannot assign a local variable.
        final VerifyConnectionCommand command = new VerifyConnectionCommand(profile, ProfileRegistry.getInstance(),
            ClientBundles.getInstance().forProject(WindowContext.getDefault()), WindowContext.getDefault(), () -> verified[0] = true);
        Thread thread = new Thread(() -> {
            try {
                // If the check throws ValidationException, it becomes an AssertionError on this
                // background thread. The test then only sees that verified[0] stayed false.
                command.execute(new NullProgressMonitor(), null);
            } catch (ValidationException e) {
                throw new AssertionError(e);
            }
        });
        thread.start();
        return thread;
    }

    @Test
    public void verifyConnectionWithGoodAndBadLogIn() throws Exception {
        // Counted before the checks so the end of the test can show that a failed check leaves the
        // registry as it was.
        int profiles = ProfileRegistry.getInstance().profiles.size();
        boolean[] verified = new boolean[1];
        // Waits up to 20 seconds. The assertion reads the flag whether or not the thread has
        // finished by then.
        verify(profile("alice", "apass"), verified).join(20000);
        assertTrue(verified[0]);

        // A refused password brings up the log-in dialog with the server's message; cancelling it
        // fails the check, and the profile checked is taken out of the registry again.
        verified[0] = false;
        Thread thread = verify(profile("alice", "wrong"), verified);
        // Returns the first visible JDialog. Here that is the log-in dialog raised by the refused
        // password.
        JDialog login = Program.awaitDialog();
        assertEquals("Login", login.getTitle());
        boolean refused = false;
        List all = new java.util.ArrayList();
        collect(login, all);
        for (Object c : all) {
            // The server's refusal text is looked for in any text component anywhere in the
            // dialog's component tree.
            refused |= c instanceof JTextComponent && ((JTextComponent) c).getText().contains("Password incorrect");
            if (c instanceof AbstractButton && "Cancel".equals(((AbstractButton) c).getText())) {
                // The click is posted to the event thread rather than made from the test thread.
                // The background check can then resume once the dialog closes.
                EventQueue.invokeLater(((AbstractButton) c)::doClick);
            }
        }
        thread.join(20000);
        assertTrue(refused);
        assertFalse(verified[0]);
        assertEquals(profiles, ProfileRegistry.getInstance().profiles.size());
    }

    /**
     * An https host not accepted yet is asked for at connect time (the SSL Host prompt of
     * SslCertManager): cancelling ends with a message, accepting hands out the trust manager, and
     * once a connection went through the host is not asked for again.
     */
    @Test
    public void sslHostPromptAskedUntilAccepted() throws Exception {
        org.tmatesoft.svn.core.auth.ISVNAuthenticationManager auth = ClientBundles.getInstance().forProject(WindowContext.getDefault()).authManager;
        // An https URL on a host not yet accepted, so getTrustManager has to ask the user first.
        org.tmatesoft.svn.core.SVNURL url = org.tmatesoft.svn.core.SVNURL.parseURIEncoded("https://127.0.0.1:3749/repo");
        Object[] result = new Object[2];
        // First round cancels the prompt and the failure message lands in result[1]. Second round
        // accepts it and the trust manager lands in result[0]. Each round needs its own thread
        // because getTrustManager blocks until the prompt is answered.
        for (String button : new String[] { "Cancel", "OK" }) {
            Thread thread = new Thread(() -> {
                try {
                    result[0] = auth.getTrustManager(url);
                } catch (org.tmatesoft.svn.core.SVNException e) {
                    result[1] = e.getMessage();
                }
            });
            thread.start();
            JDialog prompt = Program.awaitDialog();
            assertEquals("SSL Host", prompt.getTitle());
            EventQueue.invokeLater(Program.button(prompt, button)::doClick);
            thread.join(20000);
        }
        assertTrue(((String) result[1]).contains("Authentication cancelled"));
        assertTrue(result[0] instanceof FingerprintTrustManager);

        // Acknowledging the trust manager is what marks the host as accepted in SslHostStore.
        // Without it the host would be asked for again.
        auth.acknowledgeTrustManager((javax.net.ssl.TrustManager) result[0]);
        assertTrue(SslHostStore.getInstance().connectorFor("127.0.0.1", 3749).accepted);
    }

    /**
     * Depth first: each component is added before its children, and containers are walked
     * recursively.
     */
    private static void collect(java.awt.Component c, List all) {
        all.add(c);
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) collect(child, all);
        }
    }

    /**
     * Each kind of profile is written under its type name and read back as that kind; the
     * deepest profile holding a location is found, the first of equal ones.
     */
    @Test
    public void profilesFileKeepsEachKindAndLookupFindsDeepest() throws Exception {
        // The singleton registry is kept here so the finally block can put it back for the other
        // tests.
        PasswordStore store = PasswordStore.getInstance();
        ProfileRegistry saved = ProfileRegistry.getInstance();
        ProfileRegistry registry = new ProfileRegistry(store);
        HttpsRepositoryProfile https = new HttpsRepositoryProfile(store, "h", "/r", null);
        https.useProxy = true;
        RepositoryProfile root = new SvnRequest(store, "h", "/r", null);
        RepositoryProfile trunk = new SvnRequest(store, "h", "/r/trunk", null);
        // The list holds one profile of each kind, plus two svn profiles for the same /r/trunk
        // path. That duplicate lets lookup show which of two equally deep profiles wins.
        registry.profiles.add(new HttpRepositoryProfile(store, "h", "/r", 8080));
        registry.profiles.add(https);
        registry.profiles.add(new SshRepositoryProfile(store, "h", "/r", null));
        registry.profiles.add(root);
        registry.profiles.add(trunk);
        registry.profiles.add(new SvnRequest(store, "h", "/r/trunk", null));
        registry.recentProfile = trunk;
        try {
            // ProfileRegistry.save() writes the singleton, so the test registry is first set into
            // the private static field by reflection.
            java.lang.reflect.Field instance = ProfileRegistry.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, registry);
            ProfileRegistry.save();
            // After load, getInstance() returns the registry read from the file, not the one that
            // was saved.
            ProfileRegistry.load(store);
            List read = ProfileRegistry.getInstance().profiles;
            assertEquals(6, read.size());
            assertEquals("http://h:8080/r", ((RepositoryProfile) read.get(0)).getName());
            assertTrue(((HttpsRepositoryProfile) read.get(1)).useProxy);
            assertEquals("svn+ssh://h/r", ((RepositoryProfile) read.get(2)).getName());
            // Index 4 is the read-back counterpart of trunk, so the recent profile comes back as
            // the same object as the list entry.
            assertSame(read.get(4), ProfileRegistry.getInstance().recentProfile);

            // Both svn profiles at /r/trunk contain the location. The first one added, trunk, is
            // returned.
            assertSame(trunk, registry.findProfileByLocation(RepositoryUrl.parse("svn://h/r/trunk/a.txt")));
            assertSame(root, registry.findProfileByLocation(RepositoryUrl.parse("svn://h/r/tags")));
            // No profile holds /other, so lookup gives null rather than a nearest match.
            assertEquals(null, registry.findProfileByLocation(RepositoryUrl.parse("svn://h/other")));
        } finally {
            // Restores the shared registry even when an assertion failed, so later tests do not
            // see the test registry.
            java.lang.reflect.Field instance = ProfileRegistry.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, saved);
        }
    }
}
