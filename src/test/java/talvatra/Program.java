package talvatra;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

/**
 * Test helper: runs the program's own start sequence once per test JVM (under Xvfb), closes the
 * welcome dialog, and opens working copies of a test repository as projects of the main window.
 */
final class Program {
    static MainFrame frame;

    static synchronized MainFrame start() throws Exception {
        if (frame == null) {
            // A data directory of its own, so no earlier test class's settings reach this one.
            new File("target").mkdirs();
            System.setProperty("user.home", Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "home").toString());
            new Launcher(new String[0]).launch();
            for (Frame f : Frame.getFrames()) {
                if (f instanceof MainFrame && f.isVisible()) frame = (MainFrame) f;
            }
            JDialog welcome = awaitDialog();
            EventQueue.invokeAndWait(() -> welcome.setVisible(false));
        }
        return frame;
    }

    /** A profile for the server with a stored log-in, as the Server Settings dialog keeps it. */
    static RepositoryProfile addProfile(SvnServer server, String user, String password) {
        SvnRequest profile = new SvnRequest(PasswordStore.getInstance(), "127.0.0.1", "/repo", Integer.valueOf(server.url.split(":")[2].split("/")[0]));
        profile.username = user;
        profile.getPasswordEntry().password = password;
        ProfileRegistry.getInstance().profiles.add(0, profile);
        return profile;
    }

    /** Checks out url with the svn command line and opens it as the main window's project. */
    static FileRootSettings openCheckout(SvnServer server, String url) throws Exception {
        File dir = Files.createTempDirectory(server.root.toPath(), "wc").toFile();
        server.svn("checkout", url, dir.getPath());
        FileRootSettings project = FileRootSettings.create(dir);
        ProjectSettings.getInstance().addProject(project);
        EventQueue.invokeAndWait(() -> OpenProjectAction.showDialog(project, frame, Boolean.FALSE));
        awaitIdle();
        return project;
    }

    /** Waits until the main window's task runner and the event queue are done. */
    static void awaitIdle() throws Exception {
        for (int i = 0; i < 600; i++) {
            EventQueue.invokeAndWait(() -> { });
            boolean[] idle = new boolean[1];
            EventQueue.invokeAndWait(() -> idle[0] = frame.treeController.workspace.isIdle());
            if (idle[0]) {
                EventQueue.invokeAndWait(() -> { });
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("task runner still busy");
    }

    /** Waits for a modal dialog to show and returns it. */
    static JDialog awaitDialog() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible()) return (JDialog) w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    /** The file of the open project's state whose path ends with name, or null. */
    static WorkingCopyNode file(String name) {
        java.util.List all = new java.util.ArrayList();
        NodeUtils.collectNodes(frame.treeController.projectContext.state, all, true);
        for (Object o : all) {
            WorkingCopyNode node = (WorkingCopyNode) o;
            if (node.path.path.endsWith(name)) return node;
        }
        return null;
    }

    /** The button with that text inside a component. */
    static javax.swing.AbstractButton button(java.awt.Container c, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) k).getText())) return (javax.swing.AbstractButton) k;
            if (k instanceof java.awt.Container) {
                javax.swing.AbstractButton b = button((java.awt.Container) k, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Clicks the main window's menu item whose text starts with text, and waits until idle. */
    static void click(String text) throws Exception {
        javax.swing.JMenuBar bar = frame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
                javax.swing.JMenuItem item = bar.getMenu(i).getItem(j);
                if (item != null && item.getText() != null && item.getText().startsWith(text)) {
                    EventQueue.invokeLater(item::doClick);
                    Thread.sleep(200);
                    awaitIdle();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }
}
