/*
 * Checks that re-activating the main window refreshes only when the refresh settings ask for it,
 * and that the external editor and directory commands start with the right file, directory and
 * working directory. All tests share one svnserve and one checkout of trunk/p holding a.txt, b.txt
 * and c.log. Window activation is simulated by sending activeWindow property changes straight to
 * the registered ActivationListener. External commands are generated shell scripts that write
 * their argument, and sometimes their working directory, to script.out under the server root,
 * which awaitOutput polls. Each test puts back the shared settings it touched in a finally block.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Refresh when the main window is activated again, per the refresh settings, and the external
 * tools: the editor command chosen by file pattern and the directory command.
 */
public class RefreshTest {
    static SvnServer server;
    static File wc;

    @BeforeClass
    public static void checkOut() throws Exception {
        Program.start();
        server = new SvnServer();
        Program.addProfile(server, "alice", "apass");
        // The files are written under the server root and imported straight into the repository,
        // with no separate checkout.
        server.write("src/a.txt", "a\n");
        server.write("src/b.txt", "b\n");
        server.write("src/c.log", "c\n");
        server.svn("import", "-m", "init", new File(server.root, "src").getPath(), server.url + "/trunk/p");
        wc = Program.openCheckout(server, server.url + "/trunk/p").root;
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Focus goes to another program and comes back to the main window. */
    static void switchAwayAndBack() throws Exception {
        KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Only ActivationListener instances receive the synthetic events. Other activeWindow
        // listeners are left alone.
        for (PropertyChangeListener listener : focus.getPropertyChangeListeners("activeWindow")) {
            if (listener instanceof ActivationListener) {
                // The first event deactivates the frame, from the test thread. After a short
                // pause, the reactivation is delivered on the EDT and awaited.
                listener.propertyChange(new PropertyChangeEvent(focus, "activeWindow", Program.frame, null));
                Thread.sleep(20);
                EventQueue.invokeAndWait(() -> listener.propertyChange(new PropertyChangeEvent(focus, "activeWindow", null, Program.frame)));
            }
        }
        // The sleep and awaitIdle give a refresh started by the activation time to finish before
        // the status is read.
        Thread.sleep(200);
        Program.awaitIdle();
    }

    @Test
    public void activationRefreshesOnlyWhenRefreshOnFocusIsOn() throws Exception {
        // Without the native watcher (Linux) refresh on focus is off unless chosen.
        assertSame(Activation.NEVER, new FrameSettings().getFrameActivation());
        FrameSettings refresh = AppSettings.getInstance().getActionSettings().getRefreshSettings();
        // The user's setting is saved here and restored in finally, because refresh is the
        // program's shared settings object.
        Activation chosen = refresh.getFrameActivation();
        refresh.frameActivation = Activation.NEVER;
        Files.write(new File(wc, "a.txt").toPath(), "changed\n".getBytes());
        switchAwayAndBack();
        // With NEVER, the edit on disk goes unnoticed and the entry keeps its old UNCHANGED
        // status.
        assertEquals(FileStatus.UNCHANGED, Program.file("a.txt").updateInfo);

        refresh.frameActivation = Activation.IMMEDIATELY;
        try {
            switchAwayAndBack();
            // With IMMEDIATELY, the reactivation reloads the entry and a.txt reads as MODIFIED.
            assertEquals(FileStatus.MODIFIED, Program.file("a.txt").updateInfo);
        } finally {
            refresh.frameActivation = chosen;
        }
    }

    static String runScript(String script) throws Exception {
        // All scripts share one output file. It is deleted first so awaitOutput cannot read an
        // earlier run's text.
        File out = new File(server.root, "script.out");
        out.delete();
        File file = new File(server.root, script);
        Files.write(file.toPath(), ("#!/bin/sh\necho \"$1\" > " + out.getPath() + "\n").getBytes());
        file.setExecutable(true);
        return file.getPath();
    }

    static String awaitOutput() throws Exception {
        File out = new File(server.root, "script.out");
        // Polls up to 100 times at 50 ms for non-empty output. If the file never appears,
        // readAllBytes throws and the test fails.
        for (int i = 0; i < 100 && out.length() == 0; i++) Thread.sleep(50);
        return new String(Files.readAllBytes(out.toPath())).trim();
    }

    @Test
    public void editorCommandIsChosenByPattern() throws Exception {
        // This is the program's live editor list, so the finally block clears what the test adds.
        EntryCollection editors = Program.frame.actionHandler.getHistory().editorList;
        ExternalCommand logViewer = new ExternalCommand();
        ExternalCommand textEditor = new ExternalCommand();
        textEditor.command = new File(runScript("editor.sh"));
        textEditor.parameters = "${filePath}";
        // logViewer has no command. It only lets the lookup be told apart by identity.
        editors.add(new FileTypeCommand("*.log", logViewer));
        // A semicolon separates alternative patterns in one entry.
        editors.add(new FileTypeCommand("*.txt;*.text", textEditor));
        try {
            assertSame(textEditor, editors.findByName("b.txt").getEditor());
            assertSame(logViewer, editors.findByName("c.log").getEditor());
            // b.txt.orig matches neither entry, so the pattern must cover the whole name and the
            // lookup returns null.
            assertEquals(null, editors.findByName("b.txt.orig"));

            EventQueue.invokeAndWait(() -> {
                // Selecting tree row 0 makes the table list the root's files, so b.txt can be
                // selected there.
                Program.frame.getTreeTable().getTree().setSelectionRow(0);
                TableRows.setSelection(Program.frame.getTreeTable().getTableView(), java.util.Collections.singletonList(Program.file("b.txt")));
            });
            Program.click("Open File");
            assertEquals(new File(wc, "b.txt").getAbsolutePath(), awaitOutput());
        } finally {
            editors.clear();
        }
    }

    /** The Run In choice made on the External Tools page decides where the editor runs. */
    @Test
    public void editorCommandRunsInTheChosenDirectory() throws Exception {
        EntryCollection editors = Program.frame.actionHandler.getHistory().editorList;
        File script = new File(server.root, "where.sh");
        // This script records its working directory as well as its argument.
        Files.write(script.toPath(), ("#!/bin/sh\necho \"$(pwd) $1\" > " + new File(server.root, "script.out") + "\n").getBytes());
        script.setExecutable(true);
        ExternalCommand command = new ExternalCommand();
        command.command = script;
        command.parameters = "${filePath}";
        ProjectSettingsPage page = new ProjectSettingsPage(InputFailureHandler.getInstance(), "TalvaTra's");
        // The form is built before setValue and before the radio buttons are looked up inside it.
        javax.swing.JComponent form = page.createComponent();
        page.setValue(new FileTypeCommand("*.txt", command));
        String file = new File(wc, "b.txt").getAbsolutePath();
        try {
            // Each pair gives a Run In choice and the directory the script must print. new
            // File("") resolves to the JVM's current directory.
            for (String[] runIn : new String[][] {{"File's directory", wc.getAbsolutePath()},
                                                  {"TalvaTra's working directory", new File("").getAbsolutePath()}}) {
                LogTest.button(form, runIn[0]).doClick();
                editors.clear();
                // convertValue builds the entry from the form's current state, and that entry
                // becomes the only one in the editor list.
                editors.add(page.convertValue(null));
                // The old output is removed so each pass waits for its own run.
                new File(server.root, "script.out").delete();
                EventQueue.invokeAndWait(() -> {
                    Program.frame.getTreeTable().getTree().setSelectionRow(0);
                    TableRows.setSelection(Program.frame.getTreeTable().getTableView(), java.util.Collections.singletonList(Program.file("b.txt")));
                });
                Program.click("Open File");
                assertEquals(runIn[1] + " " + file, awaitOutput());
            }
        } finally {
            editors.clear();
        }
    }

    @Test
    public void directoryCommandRunsWithTheSelectedDirectory() throws Exception {
        // This is the live directory command, so finally unsets its command again.
        ExternalCommand command = Program.frame.actionHandler.getTaskRunner().getDirectoryCommand().getStarter();
        command.command = new File(runScript("dir.sh"));
        command.parameters = "${directoryPath}";
        try {
            EventQueue.invokeAndWait(() -> {
                ContextMenuTree tree = Program.frame.getTreeTable().getTree();
                Program.frame.getTreeTable().getTableView().clearSelection();
                tree.clearSelection();
                // With the table cleared and only the tree root selected, ${directoryPath} must
                // become the checkout root.
                tree.setSelectionPath(new TreePath(tree.getModel().getRoot()));
            });
            // The Edit menu's open action (Enter), as its menu item runs it.
            EventQueue.invokeLater(() -> Program.frame.treeBundle.sidebarAction.actionPerformed(new java.awt.event.ActionEvent(Program.frame, 0, null)));
            Program.awaitIdle();
            assertEquals(wc.getAbsolutePath(), awaitOutput());
        } finally {
            command.command = null;
        }
    }

    /** The button beside Directory Command's Command opens the file chooser at the field's file and takes the file typed there. */
    @Test
    public void commandButtonBrowsesFromTheFieldsFile() throws Exception {
        File script = new File(runScript("dir.sh"));
        JDialog dialog = PropertiesTest.click("Edit", "Preferences");
        JTextField[] command = new JTextField[1];
        EventQueue.invokeAndWait(() -> {
            JTree tree = (JTree) PropertiesTest.collect(dialog, JTree.class, new ArrayList()).get(0);
            for (int i = 0; i < tree.getRowCount(); i++) {
                // Picks the Directory Command page by its row text in the preferences tree.
                if (tree.getPathForRow(i).getLastPathComponent().toString().equals("Directory Command")) tree.setSelectionRow(i);
            }
            Program.button(dialog, "Enable Open Directory Command").doClick();
            command[0] = (JTextField) ProjectTest.showing(dialog, JTextField.class).get(0);
            command[0].setText(script.getPath());
            // The first button beside the command field opens the chooser. It is posted later
            // because the chooser is modal.
            EventQueue.invokeLater(((AbstractButton) ProjectTest.showing(command[0].getParent(), AbstractButton.class).get(0))::doClick);
        });
        JDialog chooser = ProjectTest.dialogWith(DialogStrings.getOpenFileTitle());
        EventQueue.invokeAndWait(() -> {
            JFileChooser files = (JFileChooser) PropertiesTest.collect(chooser, JFileChooser.class, new ArrayList()).get(0);
            // The chooser starts in the directory of the file named in the field.
            assertEquals(script.getParentFile(), files.getCurrentDirectory());
            // A name typed into the chooser is the file chosen.
            ((JTextField) ProjectTest.showing(files, JTextField.class).get(0)).setText(new File(wc, "a.txt").getPath());
        });
        PropertiesTest.press(chooser, DialogStrings.getOk());
        // The field receives the chosen file's absolute path.
        assertEquals(new File(wc, "a.txt").getAbsolutePath(), command[0].getText());
        // A second opening on an empty field takes nothing from the first: its OK is ignored.
        EventQueue.invokeAndWait(() -> {
            command[0].setText("");
            EventQueue.invokeLater(((AbstractButton) ProjectTest.showing(command[0].getParent(), AbstractButton.class).get(0))::doClick);
        });
        JDialog again = ProjectTest.dialogWith(DialogStrings.getOpenFileTitle());
        PropertiesTest.press(again, DialogStrings.getOk());
        // With the field empty and nothing typed, OK leaves the chooser open. Cancel then closes
        // it and the field stays empty.
        assertTrue(again.isVisible());
        PropertiesTest.press(again, DialogStrings.getCancel());
        assertEquals("", command[0].getText());
        PropertiesTest.press(dialog, DialogStrings.getCancel());
    }

    @Test
    public void editorEntryWithoutPatternIsRefused() throws Exception {
        ProjectSettingsPage page = new ProjectSettingsPage(InputFailureHandler.getInstance(), "TalvaTra's");
        // An emptied form has no pattern. convertValue must refuse it with the empty-pattern
        // message, and reaching fail means it did not.
        page.clear();
        try {
            page.convertValue(null);
            fail();
        } catch (InvalidInputException expected) {
            assertEquals(ExternalToolStrings.getEmptyPatternMessage(), expected.getMessage());
        }
    }
}
