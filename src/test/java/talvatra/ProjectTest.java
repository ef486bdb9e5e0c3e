/*
 * Drives the Project menu's wizards and dialogs the way a user would, against a local svnserve.
 * Each test posts an action to the event thread with invokeLater, waits for the modal dialog it
 * opens, and answers it with answer(). answer() fills the showing editable fields in order and
 * clicks a button by its text. Program.awaitIdle then waits for the background job before the
 * results are checked: working-copy files, the current project of the main window, statuses, and
 * the XML files the next start reads. All tests share the one main window and one repository.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Project menu's jobs against svnserve: create module, check out, create a project from a
 * working copy, open, close and manage projects, and the project settings.
 */
public class ProjectTest {
    /**
     * Started once for the class; each test adds its own temp directories under its root.
     */
    static SvnServer server;
    static MainFrame frame;

    @BeforeClass
    public static void setUp() throws Exception {
        new File("target").mkdirs();
        server = new SvnServer();
        frame = Program.start();
        // Puts a profile with a stored log-in first in the registry, so the wizards below can
        // reach the server without a log-in dialog.
        Program.addProfile(server, "alice", "apass");
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    /** The showing components of a type in the dialog, in layout order. */
    static List showing(Container c, Class type) {
        // The result is depth first in layout order, and a matching container comes before its own
        // matching children. The indexes the tests use, such as get(0) or get(1), rely on that
        // order.
        List out = new ArrayList();
        for (Component child : c.getComponents()) {
            // A hidden component is skipped together with everything inside it. Fields on wizard
            // pages that are not shown are therefore never counted.
            if (!child.isShowing()) continue;
            if (type.isInstance(child)) out.add(child);
            if (child instanceof Container) out.addAll(showing((Container) child, type));
        }
        return out;
    }

    /** Fills the showing editable text fields in order (null keeps one) and presses a button. */
    static void answer(JDialog dialog, String button, String... texts) throws Exception {
        EventQueue.invokeAndWait(() -> {
            List fields = showing(dialog, JTextComponent.class);
            // j advances only on editable fields, so read-only fields consume no text. A null text
            // consumes its field but leaves it unchanged. For texts ("x", null) and fields
            // [read-only, editable, editable], only the second field gets "x". If the texts
            // outnumber the editable fields, fields.get throws.
            for (int i = 0, j = 0; j < texts.length; i++) {
                JTextComponent field = (JTextComponent) fields.get(i);
                if (field.isEditable() && texts[j++] != null) field.setText(texts[j - 1]);
            }
            for (Object b : showing(dialog, AbstractButton.class)) {
                if (button.equals(((AbstractButton) b).getText())) {
                    // The click is posted rather than made inside invokeAndWait. A button that
                    // opens another modal dialog would otherwise keep invokeAndWait, and the test
                    // thread with it, blocked.
                    EventQueue.invokeLater(((AbstractButton) b)::doClick);
                    return;
                }
            }
            throw new AssertionError("no button " + button);
        });
    }

    /** Waits for a dialog with the title or a button with the text. */
    static JDialog dialogWith(String button) throws Exception {
        // Polls every 50 ms, 200 times, so it gives up after about ten seconds.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible()) {
                    // A match on the title is enough. Otherwise any showing button with that text
                    // identifies the dialog.
                    if (button.equals(((JDialog) w).getTitle())) return (JDialog) w;
                    for (Object b : showing((JDialog) w, AbstractButton.class)) {
                        if (button.equals(((AbstractButton) b).getText())) return (JDialog) w;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with " + button);
    }

    /** Waits for a message dialog above owner, returns its text and closes it. */
    static String message(JDialog owner) throws Exception {
        for (int i = 0; i < 200; i++) {
            // Only windows owned by the given dialog count. Other dialogs that happen to be
            // visible are not taken for the message.
            for (Window w : owner.getOwnedWindows()) {
                if (w instanceof JDialog && w.isVisible()) {
                    StringBuilder text = new StringBuilder();
                    // Text components come first and labels after, all run together. Callers
                    // therefore test with contains rather than equals.
                    for (Object o : showing((JDialog) w, JTextComponent.class)) text.append(((JTextComponent) o).getText());
                    for (Object o : showing((JDialog) w, JLabel.class)) text.append(((JLabel) o).getText());
                    EventQueue.invokeAndWait(() -> w.setVisible(false));
                    return text.toString();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message");
    }

    static File dir(String name) throws Exception {
        // The name is only a prefix; each call gives a new directory, so repeated names never
        // clash.
        return Files.createTempDirectory(server.root.toPath(), name).toFile();
    }

    /** A new local directory with two files and a subdirectory. */
    static File module() throws Exception {
        File dir = dir("module");
        new File(dir, "sub").mkdir();
        // Each file holds its own relative name as content, so every file is non-empty and
        // distinct.
        for (String name : new String[] {"a.txt", "b.txt", "sub/c.txt"}) Files.write(new File(dir, name).toPath(), name.getBytes());
        return dir;
    }

    static final String NEXT = DialogStrings.getNextWithArrow();

    @Test
    public void checkOutWizardChecksOutAndOpensTheProject() throws Exception {
        // Puts the module at /trunk/co on the server with the svn command line, so the wizard has
        // something to check out.
        server.svn("import", "-m", "i", module().getPath(), server.url + "/trunk/co");
        File parent = dir("co"), target = new File(parent, "co");
        // After this call the window has no current project, as the create-module test asserts.
        // The checks on the current project then show only what the wizard opened.
        EventQueue.invokeAndWait(() -> new ActionConfig().processItem(frame));
        EventQueue.invokeLater(() -> new ToggleHandler(frame.actionHandler).processItem(frame));
        JDialog wizard = Program.awaitDialog();
        EventQueue.invokeAndWait(() -> ((JComboBox) showing(wizard, JComboBox.class).get(0)).setSelectedIndex(0));
        answer(wizard, NEXT);
        // The button beside the Location browses the repository.
        EventQueue.invokeAndWait(() -> {
            // The second showing text field is the Location. The first button in its parent
            // container is the browse button next to it.
            Container location = ((Component) showing(wizard, JTextComponent.class).get(1)).getParent();
            EventQueue.invokeLater(((AbstractButton) showing(location, AbstractButton.class).get(0))::doClick);
        });
        JDialog browser = dialogWith(RepositoryBrowserTexts.browserTitle());
        pick(browser, "/trunk/co");
        answer(browser, DialogStrings.getOk());
        answer(wizard, NEXT);
        answer(wizard, NEXT);
        // Going on before a local directory is set raises the invalid-directory warning above the
        // wizard; message() closes it again.
        assertTrue(message(wizard).contains(CheckoutStrings.getInvalidDirectoryWarning()));
        // The Checkout Directory follows what is typed as Local Directory.
        EventQueue.invokeAndWait(() -> {
            ((JTextComponent) showing(wizard, JTextComponent.class).get(1)).setText(parent.getPath());
            // Runs on the event thread in the same task as setText, so it sees the field updated
            // by that edit.
            assertTrue(showing(wizard, JTextComponent.class).stream().anyMatch(f -> target.getPath().equals(((JTextComponent) f).getText())));
        });
        answer(wizard, NEXT);
        // "Proj" goes into the first showing editable field of that page and becomes the project's
        // name.
        answer(wizard, NEXT, "Proj");
        answer(wizard, DialogStrings.getFinish());
        // Gives the Finish job time to be queued, so awaitIdle does not find the runner idle
        // before the checkout has started.
        Thread.sleep(500);
        Program.awaitIdle();
        assertTrue(new File(target, "sub/c.txt").isFile());
        assertEquals(target, frame.getCurrentItem().root);
        assertEquals("Proj", frame.getCurrentItem().name);
        assertEquals(FileStatus.UNCHANGED, Program.file("c.txt").updateInfo);
    }

    /** Selects the repository path in the browser's tree, expanding its parents. */
    static void pick(JDialog browser, String path) throws Exception {
        // One pass per poll, up to 200 passes at 50 ms each. Each pass runs wholly on the event
        // thread, so the tree is not changed under it.
        for (int n = 0; n < 200; n++) {
            boolean[] found = new boolean[1];
            EventQueue.invokeAndWait(() -> {
                for (Object o : showing(browser, JTree.class)) {
                    JTree tree = (JTree) o;
                    // The browser disables its tree while it lists, as a user sees it.
                    if (!tree.isEnabled()) continue;
                    for (int i = 0; i < tree.getRowCount() && !found[0]; i++) {
                        Object node = ((NodeRef) tree.getPathForRow(i).getLastPathComponent()).value;
                        // A directory whose listing has not arrived shows a label row.
                        if (!(node instanceof SvnNode)) continue;
                        String p = ((SvnNode) node).getPath().path;
                        // Done once the selection has outlasted the listings it started.
                        if (p.equals(path)) { found[0] = tree.isRowSelected(i); if (!found[0]) tree.setSelectionRow(i); }
                        else if (path.startsWith(p + "/")) tree.expandRow(i);
                    }
                }
            });
            if (found[0]) return;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + path);
    }

    @Test
    public void createModuleImportsTheDirectoryAndOpensIt() throws Exception {
        File module = module();
        EventQueue.invokeAndWait(() -> new ActionConfig().processItem(frame));
        assertEquals(null, frame.getCurrentItem());
        EventQueue.invokeLater(() -> new SyncCommand().processItem(frame));
        JDialog wizard = Program.awaitDialog();
        // The module's path goes into the first editable field of the first wizard page.
        answer(wizard, NEXT, module.getPath());
        EventQueue.invokeAndWait(() -> ((JComboBox) showing(wizard, JComboBox.class).get(0)).setSelectedIndex(0));
        answer(wizard, NEXT);
        // Waits up to five seconds for the repository tree to show and to list at least four rows
        // before choosing a row.
        for (int i = 0; i < 100 && (showing(wizard, JTree.class).isEmpty() || ((JTree) showing(wizard, JTree.class).get(0)).getRowCount() < 4); i++) Thread.sleep(50);
        EventQueue.invokeAndWait(() -> {
            JTree tree = (JTree) showing(wizard, JTree.class).get(0);
            for (int i = 0; i < tree.getRowCount(); i++) {
                Object node = ((NodeRef) tree.getPathForRow(i).getLastPathComponent()).value;
                // Selects /trunk as the import target. Every row here is cast to SvnNode, so this
                // step runs only after the listing has filled the tree.
                if (((SvnNode) node).getPath().path.equals("/trunk")) tree.setSelectionRow(i);
            }
        });
        answer(wizard, NEXT);
        answer(wizard, DialogStrings.getFinish(), "Module");
        Thread.sleep(500);
        Program.awaitIdle();
        // Lists the server's /trunk recursively with the svn command line, independent of the
        // program, to prove the import reached the repository.
        String ls = server.svn("ls", "-R", server.url + "/trunk");
        assertTrue(ls, ls.contains("a.txt") && ls.contains("b.txt") && ls.contains("sub/c.txt"));
        assertEquals(module, frame.getCurrentItem().root);
        assertEquals(FileStatus.UNCHANGED, Program.file("c.txt").updateInfo);
    }

    /** Selects the row of the dialog's table that shows text and presses OK. */
    static void choose(JDialog dialog, String text) throws Exception {
        select(dialog, text);
        answer(dialog, DialogStrings.getOk());
    }

    static void select(JDialog dialog, String text) throws Exception {
        EventQueue.invokeAndWait(() -> {
            JTable table = (JTable) showing(dialog, JTable.class).get(0);
            for (int i = 0; i < table.getRowCount(); i++) {
                // Column 0 holds the project settings, and rows are matched by root path. If
                // several rows match, the last stays selected; with none, the selection is
                // unchanged.
                if (((FileRootSettings) table.getValueAt(i, 0)).getRootPath().equals(text)) table.setRowSelectionInterval(i, i);
            }
        });
    }

    @Test
    public void createFromDirectorySwitchCloseAndReopen() throws Exception {
        File wc = dir("wc");
        server.svn("checkout", server.url + "/trunk", wc.getPath());
        EventQueue.invokeAndWait(() -> new ActionConfig().processItem(frame));
        EventQueue.invokeLater(() -> WorkingCopyProjectAction.create().processItem(frame));
        JDialog wizard = Program.awaitDialog();
        // A directory typed into the chooser is taken.
        answer(wizard, DialogStrings.getOk(), wc.getPath());
        answer(wizard, DialogStrings.getOk(), "Second");
        Program.awaitIdle();
        FileRootSettings second = frame.getCurrentItem();
        assertEquals(wc, second.root);
        assertEquals("Second", second.name);
        assertTrue(ProjectSettings.getInstance().getProjects().contains(second));
        assertNotNull(frame.treeController.projectContext.state);

        // Opening another checkout makes it current. The loop below can then tell a cancelled open
        // from a real one.
        FileRootSettings other = Program.openCheckout(server, server.url + "/trunk");
        // Open asks for a window: Cancel opens nothing, Current Window opens the project here.
        for (String button : new String[] {DialogStrings.getCancel(), ProjectManagerStrings.currentWindowLabel()}) {
            EventQueue.invokeLater(() -> new OpenProjectAction(frame).perform());
            choose(Program.awaitDialog(), "Second");
            // The window choice dialog is recognised by its New Window button. It then gets Cancel
            // or Current Window.
            answer(dialogWith(ProjectManagerStrings.newWindowLabel()), button);
            Program.awaitIdle();
            // After Cancel the project opened before stays current. After Current Window the
            // chosen "Second" replaces it.
            assertEquals(button.equals(DialogStrings.getCancel()) ? other : second, frame.getCurrentItem());
        }

        // Project > Close empties the window and disables the actions that need a project.
        Program.click(CloseProjectStrings.getName());
        assertEquals(null, frame.getCurrentItem());
        // With no project open the title is just the program name.
        assertEquals("TalvaTra", frame.getTitle());
        assertEquals(null, frame.getTreeTable().getTreeRoot());
        for (String item : new String[] {CloseProjectStrings.getName(), ProjectStrings.getSettingsTitle()}) assertTrue(!((JMenuItem) WorkingCopyViewTest.findItem(item)).isEnabled());

        // The toolbar's project popup lists the known projects.
        EventQueue.invokeAndWait(() -> {
            for (Object b : showing(frame, AbstractButton.class)) {
                // The toolbar button is recognised by its action, not by its text. Clicking it
                // opens the project popup.
                if (((AbstractButton) b).getAction() instanceof ProjectSwitchAction) ((AbstractButton) b).doClick();
            }
        });
        EventQueue.invokeAndWait(() -> {
            // The open popup is the first element of the menu selection path. Its items are
            // labelled with the projects' root paths.
            for (MenuElement item : MenuSelectionManager.defaultManager().getSelectedPath()[0].getSubElements()) {
                if (other.getRootPath().equals(((JMenuItem) item).getText())) ((JMenuItem) item).doClick();
            }
        });
        Program.awaitIdle();
        assertEquals(other, frame.getCurrentItem());
    }

    @Test
    public void projectManagerRenamesAndRemovesProjectsButNotAnOpenOne() throws Exception {
        FileRootSettings a = FileRootSettings.create(dir("pa")), b = FileRootSettings.create(dir("pb"));
        ProjectSettings.getInstance().addProject(a);
        ProjectSettings.getInstance().addProject(b);
        FileRootSettings open = Program.openCheckout(server, server.url + "/trunk");
        EventQueue.invokeLater(() -> new ShowPanelAction(frame).perform());
        JDialog manager = dialogWith(ProjectManagerStrings.projectManagerTitle());
        String rename = ProjectManagerStrings.renameLabel(), delete = DialogStrings.getDeleteLabel();
        // Rename applies to the row selected here, so a's row has to be selected before the button
        // is pressed.
        select(manager, a.getRootPath());
        answer(manager, rename);
        answer(dialogWith("Rename Project"), DialogStrings.getOk(), "Renamed");
        Program.awaitIdle();
        assertEquals("Renamed", a.name);

        select(manager, open.getRootPath());
        EventQueue.invokeAndWait(() -> {
            for (Object o : showing(manager, AbstractButton.class)) {
                // With the open project selected, Delete is disabled.
                if (delete.equals(((AbstractButton) o).getText())) assertTrue(!((AbstractButton) o).isEnabled());
            }
        });
        select(manager, b.getRootPath());
        // Delete applies to b's row, selected just before. The check below shows it went and that
        // a and the open project stayed.
        answer(manager, delete);
        Program.awaitIdle();
        List projects = ProjectSettings.getInstance().getProjects();
        assertTrue(projects.contains(a) && projects.contains(open) && !projects.contains(b));
        // The manager is hidden by hand, since the test closes nothing through its buttons.
        EventQueue.invokeAndWait(() -> manager.setVisible(false));
    }

    @Test
    public void projectSettingsSetTheLayoutAndKeepItForTheNextStart() throws Exception {
        FileRootSettings project = Program.openCheckout(server, server.url + "/branches");
        ProjectLayout layout = project.getSettings().getRepositoryLayout();
        // A fresh checkout starts with no repository set in its layout.
        assertEquals(null, layout.repository);
        EventQueue.invokeLater(() -> new ProjectSettingsAction().processItem(frame));
        // The four texts fill the settings dialog's editable fields in order: repository URL, then
        // the trunk, branches and tags paths.
        answer(dialogWith(ProjectStrings.getProjectSettingsTitle()), DialogStrings.getOk(), server.url, "trunk", "branches", "tags");
        Program.awaitIdle();
        assertEquals(server.url + "/tags", layout.getTags().toDecodedString());
        // With a repository layout now set, the settings action reports it can run for the current
        // project.
        assertTrue(new ProjectSettingsAction().prepare(frame));

        // The next start reads projects.xml.
        ProjectSettings stored = (ProjectSettings) DocumentIO.toModel(DocumentIO.readFile(TempDirectory.getDataFile("projects.xml")), ObjectRegistry.instance, ParseContext.create());
        for (Object o : stored.getProjects()) {
            if (((FileRootSettings) o).root.equals(project.root)) layout = ((FileRootSettings) o).getSettings().getRepositoryLayout();
        }
        // A different object shows the layout checked next came from the file.
        assertNotSame(project.getSettings().getRepositoryLayout(), layout);
        assertEquals(server.url + "/branches", layout.getBranches().toDecodedString());
    }

    @Test
    public void ignorePatternsOfTheProjectSettingsActOnRefresh() throws Exception {
        FileRootSettings project = Program.openCheckout(server, server.url + "/trunk");
        for (String name : new String[] {"foo.log", "foo.txt"}) Files.write(new File(project.root, name).toPath(), name.getBytes());
        EventQueue.invokeLater(() -> new ProjectSettingsAction().processItem(frame));
        JDialog dialog = dialogWith(ProjectStrings.getProjectSettingsTitle());
        EventQueue.invokeAndWait(() -> {
            JTabbedPane tabs = (JTabbedPane) showing(dialog, JTabbedPane.class).get(0);
            // Selects the tab by its title, so the test does not depend on the order of the tabs.
            tabs.setSelectedIndex(tabs.indexOfTab("Global Ignores"));
        });
        // No texts are given, so this only presses the radio button with that label, which turns
        // the pattern field on.
        answer(dialog, "Ignore files matching these patterns:");
        // Both patterns go into one field separated by a space. Only *.log matches a file written
        // above.
        answer(dialog, DialogStrings.getOk(), "*.log *.bak");
        Program.awaitIdle();
        Program.click("Refresh");
        // foo.log matches *.log and is ignored. foo.txt matches no pattern and stays unversioned.
        assertEquals(FileStatus.IGNORED, Program.file("foo.log").updateInfo);
        assertEquals(FileStatus.UNVERSIONED, Program.file("foo.txt").updateInfo);
    }

    @Test
    public void checkOutRefusesADirectoryThatIsNotEmpty() throws Exception {
        File parent = dir("occ");
        // Prepares parent/co with a local file, so the checkout target the wizard derives from
        // parent is not empty.
        new File(parent, "co").mkdir();
        Files.write(new File(parent, "co/a.txt").toPath(), "local".getBytes());
        EventQueue.invokeLater(() -> new ToggleHandler(frame.actionHandler).processItem(frame));
        JDialog wizard = Program.awaitDialog();
        EventQueue.invokeAndWait(() -> ((JComboBox) showing(wizard, JComboBox.class).get(0)).setSelectedIndex(0));
        answer(wizard, NEXT);
        answer(wizard, NEXT, "trunk/co");
        answer(wizard, NEXT, parent.getPath());
        assertTrue(message(wizard).contains(CheckoutStrings.getDirectoryNotEmptyWarning()));
        answer(wizard, DialogStrings.getCancel());
        // The local file keeps its content, so the refused checkout wrote nothing into the
        // directory.
        assertEquals("local", new String(Files.readAllBytes(new File(parent, "co/a.txt").toPath())));
    }

    @Test
    public void defaultSettingsGoToNewProjectsAndSettingsFile() throws Exception {
        EventQueue.invokeLater(() -> new SettingsAction().processItem(frame));
        JDialog dialog = dialogWith(ProjectStrings.getDefaultProjectSettingsTitle());
        // Tab index 1 holds the "Ignore no files" choice used next.
        EventQueue.invokeAndWait(() -> ((JTabbedPane) showing(dialog, JTabbedPane.class).get(0)).setSelectedIndex(1));
        answer(dialog, "Ignore no files");
        answer(dialog, DialogStrings.getOk());
        Program.awaitIdle();
        // A project created after the change takes the new default, so the defaults apply to new
        // projects.
        assertEquals(IgnoreMode.OFF, FileRootSettings.create(dir("new")).getSettings().getActionSettings().getWorkingCopySettings().getIgnoreMode());

        AppSettings.save();
        // Reads settings.xml back through the settings registry to show the default was written to
        // the file, not only kept in memory.
        AppSettings stored = (AppSettings) DocumentIO.toModel(DocumentIO.readFile(TempDirectory.getDataFile("settings.xml")), SettingsRegistry.getInstance(), ParseContext.create());
        assertEquals(IgnoreMode.OFF, stored.getProjectDefaults().getActionSettings().getWorkingCopySettings().getIgnoreMode());
    }

    /** Runs the start's welcome dialog and its dispatch. */
    static JDialog welcome() throws Exception {
        // showWelcome is private and static, so it is found by reflection and invoked with a null
        // target.
        java.lang.reflect.Method show = Launcher.class.getDeclaredMethod("showWelcome", MainFrame.class);
        show.setAccessible(true);
        // Posted with invokeLater because the welcome dialog is modal and would block the caller
        // until it closes.
        EventQueue.invokeLater(() -> {
            try {
                show.invoke(null, frame);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Waits for the dialog whose title or button carries the welcome text.
        return dialogWith(WelcomeTexts.welcomeText());
    }

    @Test
    public void welcomeOpensTheChosenProjectAndNothingWithoutOne() throws Exception {
        FileRootSettings project = Program.openCheckout(server, server.url + "/trunk");
        EventQueue.invokeAndWait(() -> new ActionConfig().processItem(frame));
        // With no last used project set, the welcome dialog starts with nothing to preselect.
        ProjectSettings.getInstance().lastUsedProject = null;
        answer(welcome(), DialogStrings.getOk());
        Thread.sleep(500);
        assertEquals(null, frame.getCurrentItem());
        // Pressing OK with no project chosen opens nothing and leaves no dialog showing.
        for (Window w : Window.getWindows()) assertTrue(!(w instanceof JDialog && w.isVisible()));

        JDialog dialog = welcome();
        select(dialog, project.getRootPath());
        // With the project's row selected, OK opens it in the main window and builds its tree
        // state.
        answer(dialog, DialogStrings.getOk());
        Thread.sleep(500);
        Program.awaitIdle();
        assertEquals(project, frame.getCurrentItem());
        assertNotNull(frame.treeController.projectContext.state);
    }
}
