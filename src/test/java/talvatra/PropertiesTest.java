/*
 * Drives the Properties menu of the running program against a test svnserve and checks each result
 * with the command-line svn client through propget and proplist. setUp runs once: it seeds trunk
 * from a separate throwaway checkout, commits the keyword files, imports a branch for the
 * externals test, then starts the program and opens its own checkout, wc. All tests share that
 * server and checkout, so property changes pile up across them. Each test selects entries with
 * select, opens a dialog with click, sets its controls on the EDT, and then confirms with press,
 * which waits for the program to go idle.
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
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Properties menu's jobs, run through its menu items on a checked-out project against
 * svnserve: ignoring, ignore patterns, externals, file type, line separators, keywords, executable.
 */
public class PropertiesTest {
    static SvnServer server;
    static File wc;

    @BeforeClass
    public static void setUp() throws Exception {
        server = new SvnServer();
        // This checkout only seeds the repository. The program later works in its own checkout,
        // wc.
        File data = Files.createTempDirectory(server.root.toPath(), "data").toFile();
        server.svn("checkout", server.url + "/trunk", data.getPath());
        for (String name : new String[] {"a.txt", "b.txt", "c.txt", "d.txt", "e.txt", "f.txt"}) {
            // Each file carries keyword markers, so keyword substitution has text to expand.
            Files.write(new File(data, name).toPath(), "$Id$ $Revision$\n".getBytes());
            server.svn("add", new File(data, name).getPath());
        }
        // e.txt and f.txt get keyword sets that overlap only on Id, so the keyword dialog sees a
        // mixed state across a selection.
        server.svn("propset", "svn:keywords", "Id Author", new File(data, "e.txt").getPath());
        server.svn("propset", "svn:keywords", "Id Date", new File(data, "f.txt").getPath());
        server.svn("commit", "-m", "files", data.getPath());
        // The branch file l.txt is the target the externals test expects to appear as lib/l.txt.
        server.svn("import", "-m", "lib", new File(data, "a.txt").getPath(), server.url + "/branches/lib/l.txt");
        Program.start();
        Program.addProfile(server, "alice", "apass");
        wc = Program.openCheckout(server, server.url + "/trunk").root;
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    static void select(List files, List dirs) throws Exception {
        // Runs on the EDT and waits for it, so menu items enabled by the selection are current
        // when the next click looks them up. The first argument is true only when files are
        // selected.
        EventQueue.invokeAndWait(() -> Program.frame.treeController.treeState.setSelection(!files.isEmpty(), files, dirs));
    }

    /** Clicks the item of the menu whose text starts with text, later on the EDT, and returns the dialog. */
    static JDialog click(String menuText, String text) throws Exception {
        item(menuText, text);
        return Program.awaitDialog();
    }

    /** Clicks the item of the menu whose text starts with text, later on the EDT. */
    static void item(String menuText, String text) throws Exception {
        // The lookup and the enabled check run synchronously, but the click is posted with
        // invokeLater. A modal dialog opened by the click would otherwise block inside this
        // invokeAndWait and never return to the test thread.
        EventQueue.invokeAndWait(() -> {
            JMenuItem item = menuItem(menuText, text);
            assertTrue(text, item.isEnabled());
            EventQueue.invokeLater(item::doClick);
        });
    }

    static JMenuItem menuItem(String menuText, String text) {
        for (int m = 0; m < Program.frame.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = Program.frame.getJMenuBar().getMenu(m);
            // Menus whose text differs are skipped entirely. JMenu.getItem gives null for
            // separators, and String.valueOf turns a null item text into "null" instead of
            // throwing.
            for (int i = 0; menu != null && menu.getText().equals(menuText) && i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                if (item != null && String.valueOf(item.getText()).startsWith(text)) return item;
            }
        }
        throw new AssertionError(text + " not in " + menuText);
    }

    /** Presses the buttons of the dialog with the given texts in order, the last one usually OK. */
    static void press(JDialog dialog, String... texts) throws Exception {
        // Button clicks happen on the EDT. awaitIdle then waits for the work they start, so
        // callers can read properties right after.
        EventQueue.invokeAndWait(() -> clickButtons(dialog, texts));
        Program.awaitIdle();
    }

    static void clickButtons(JDialog dialog, String... texts) {
        // Buttons are collected once, before any click. A button that appears only after an
        // earlier click in texts is not found.
        List buttons = collect(dialog, AbstractButton.class, new ArrayList());
        for (String text : texts) {
            boolean found = false;
            for (Object b : buttons) {
                // Every button whose text matches exactly is clicked, not just the first. The
                // assertion fails only when none matched.
                if (text.equals(((AbstractButton) b).getText())) {
                    ((AbstractButton) b).doClick();
                    found = true;
                }
            }
            assertTrue(text, found);
        }
    }

    /**
     * Walks depth-first and adds matching children before descending into them. The starting
     * container itself is never added.
     */
    static List collect(Container c, Class type, List out) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) out.add(child);
            if (child instanceof Container) collect((Container) child, type, out);
        }
        return out;
    }

    static void refresh() throws Exception {
        // Reloads the project tree on the EDT and waits, so files just written to disk show up as
        // entries.
        EventQueue.invokeAndWait(() -> ProjectCommandTask.runOperation(Program.frame.treeController, ProjectLoader.createReloader(Program.frame)));
        Program.awaitIdle();
    }

    /** The files the table shows. */
    static String rows() throws Exception {
        // A one-element array carries the result out of the EDT lambda.
        String[] rows = new String[1];
        EventQueue.invokeAndWait(() -> rows[0] = TableRows.getAllRows(Program.frame.getTreeTable().getTableView()).toString());
        return rows[0];
    }

    static EntryHolder root() {
        return Program.frame.treeController.projectContext.state;
    }

    static String prop(String name, String file) throws Exception {
        // Reads through the svn client, independently of the program. The returned text includes
        // svn's trailing newline.
        return server.svn("propget", name, new File(wc, file).getPath());
    }

    @Test
    public void ignoresByNameAndByPatternAndEditsPatterns() throws Exception {
        // Three unversioned files are created. x.log is ignored by name; the pattern *.tmp entered
        // for y.tmp also covers z.tmp.
        Files.write(new File(wc, "x.log").toPath(), "x".getBytes());
        Files.write(new File(wc, "y.tmp").toPath(), "y".getBytes());
        Files.write(new File(wc, "z.tmp").toPath(), "z".getBytes());
        refresh();
        select(Collections.singletonList(Program.file("x.log")), Collections.EMPTY_LIST);
        // Ignoring x.log explicitly puts its plain name into svn:ignore of the working copy root.
        press(click("Properties", "Ignore"), IgnoreStrings.getIgnoreExplicitlyText(), DialogStrings.getOk());
        select(Collections.singletonList(Program.file("y.tmp")), Collections.EMPTY_LIST);
        JDialog dialog = click("Properties", "Ignore");
        // The dialog's first text component holds the pattern. It is replaced by *.tmp before
        // confirming as a pattern.
        EventQueue.invokeAndWait(() -> ((JTextComponent) collect(dialog, JTextComponent.class, new ArrayList()).get(0)).setText("*.tmp"));
        press(dialog, IgnoreStrings.getIgnoreAsPatternText(), DialogStrings.getOk());
        // Both entries are stored one per line. The extra final newline is the one propget
        // appends.
        assertEquals("x.log\n*.tmp\n\n", prop("svn:ignore", "."));
        // Ignored files drop out of the table, z.tmp included because it matches the pattern.
        assertTrue(rows(), rows().contains("a.txt") && !rows().contains(".tmp") && !rows().contains(".log"));

        // An empty file list makes the selection a directory one, with the root entry as the
        // directory.
        select(Collections.EMPTY_LIST, Collections.singletonList(root()));
        JDialog edit = click("Properties", IgnoreStrings.getEditIgnorePatternsName());
        EventQueue.invokeAndWait(() -> {
            JTextComponent text = (JTextComponent) collect(edit, JTextComponent.class, new ArrayList()).get(0);
            // The editor shows the existing patterns. trim drops the trailing line break.
            assertEquals("x.log\n*.tmp", text.getText().trim());
            text.setText("*.tmp\n");
        });
        press(edit, DialogStrings.getOk());
        // Dropping x.log from the patterns brings it back into the table.
        assertEquals("*.tmp\n\n", prop("svn:ignore", "."));
        assertTrue(rows().contains("x.log"));
    }

    /** The texts of the dialog's labels and text fields, each followed by a space. */
    static String texts(JDialog dialog) throws Exception {
        // Reads labels and text fields in component-tree order, on the EDT.
        StringBuilder text = new StringBuilder();
        EventQueue.invokeAndWait(() -> {
            for (Object c : collect(dialog, Component.class, new ArrayList())) {
                if (c instanceof JTextComponent) text.append(((JTextComponent) c).getText()).append(' ');
                if (c instanceof javax.swing.JLabel) text.append(((javax.swing.JLabel) c).getText()).append(' ');
            }
        });
        return text.toString();
    }

    /** Waits for a modal dialog other than owner, returns its text and closes it with OK. */
    static String message(JDialog owner) throws Exception {
        // Polls up to 200 times at 50 ms, about ten seconds. It takes the first visible dialog
        // other than owner.
        for (int i = 0; i < 200; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w != owner && w.isVisible()) {
                    String text = texts((JDialog) w);
                    press((JDialog) w, DialogStrings.getOk());
                    return text;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message");
    }

    @Test
    public void editsExternalsAndRefusesAnUnparsableRow() throws Exception {
        select(Collections.EMPTY_LIST, Collections.singletonList(root()));
        JDialog dialog = click("Properties", ExternalsStrings.getActionName());
        // Insert adds one empty row, row 0, which the next step fills as directory, URL and
        // revision.
        press(dialog, DialogStrings.getInsertLabel());
        JTable table = (JTable) collect(dialog, JTable.class, new ArrayList()).get(0);
        EventQueue.invokeAndWait(() -> {
            table.setValueAt("lib", 0, 0);
            table.setValueAt(server.url + "/branches/lib", 0, 1);
            table.setValueAt("HEAD", 0, 2);
        });
        // OK is posted later because the refusal is a modal message. message polls for it from the
        // test thread.
        EventQueue.invokeLater(() -> clickButtons(dialog, DialogStrings.getOk()));
        String refused = message(dialog);
        assertTrue(refused.contains("Row 1 is no externals definition"));
        // After the refusal the externals dialog stays open, so the row can still be corrected.
        assertTrue(dialog.isVisible());
        // Clearing the revision column makes the row parse.
        EventQueue.invokeAndWait(() -> table.setValueAt("", 0, 2));
        press(dialog, DialogStrings.getOk());
        // The definition is stored as the directory followed by the URL, with no revision.
        assertEquals("lib " + server.url + "/branches/lib\n\n", prop("svn:externals", "."));
        // Commit and update through the svn client fetch the external, which proves the stored
        // definition resolves to the imported l.txt.
        server.svn("commit", "-m", "externals", wc.getPath());
        server.svn("update", wc.getPath());
        assertTrue(new File(wc, "lib/l.txt").isFile());
    }

    /**
     * Turns names into the entries that select expects.
     */
    static List files(String... names) {
        List files = new ArrayList();
        for (String name : names) files.add(Program.file(name));
        return files;
    }

    @Test
    public void setsFileTypeLineSeparatorsKeywordsAndExecutable() throws Exception {
        select(files("a.txt"), Collections.EMPTY_LIST);
        // Choosing binary for a.txt sets svn:mime-type to application/octet-stream, as the
        // proplist check below expects.
        press(click("Properties", FileTypeStrings.changeFileTypeTitle()), FileTypeStrings.binaryTypeLabel(), DialogStrings.getOk());
        select(files("b.txt"), Collections.EMPTY_LIST);
        press(click("Properties", "Change EOL Style"), "Native", DialogStrings.getOk());
        select(files("c.txt"), Collections.EMPTY_LIST);
        JDialog keywords = click("Properties", "Change Keyword Substitution");
        EventQueue.invokeAndWait(() -> {
            List combos = collect(keywords, javax.swing.JComboBox.class, new ArrayList());
            ((javax.swing.JComboBox) combos.get(2)).setSelectedItem(ChangeMode.SET);
            ((javax.swing.JComboBox) combos.get(3)).setSelectedItem(ChangeMode.SET);
        });
        press(keywords, DialogStrings.getOk());
        select(files("d.txt"), Collections.EMPTY_LIST);
        press(click("Properties", ExecutableTexts.getDialogName()), ExecutableTexts.getExecutableLabel(), DialogStrings.getOk());
        JDialog again = click("Properties", ExecutableTexts.getDialogName());
        // Reopening the executable dialog on d.txt shows its first button, the checkbox, already
        // ticked.
        EventQueue.invokeAndWait(() -> assertTrue(((AbstractButton) collect(again, AbstractButton.class, new ArrayList()).get(0)).isSelected()));
        press(again, DialogStrings.getCancel());
        // One proplist -v call covers all four files. Each assertion matches svn's property-name
        // line followed by the indented value.
        String list = server.svn("proplist", "-v", wc.getPath() + "/a.txt", wc.getPath() + "/b.txt", wc.getPath() + "/c.txt", wc.getPath() + "/d.txt");
        assertTrue(list.contains("svn:mime-type\n    application/octet-stream"));
        assertTrue(list.contains("svn:eol-style\n    native"));
        assertTrue(list.contains("svn:keywords\n    Revision Id"));
        assertTrue(list.contains("svn:executable\n    *"));
    }

    @Test
    public void keywordDialogShowsMixedStateAndChangesOnlyWhatTheUserChanged() throws Exception {
        // e.txt has Id and Author, f.txt has Id and Date, and b.txt has no keywords.
        select(files("e.txt", "f.txt", "b.txt"), Collections.EMPTY_LIST);
        JDialog keywords = click("Properties", "Change Keyword Substitution");
        EventQueue.invokeAndWait(() -> {
            List combos = collect(keywords, javax.swing.JComboBox.class, new ArrayList());
            String shown = "";
            for (Object c : combos) shown += ((javax.swing.JComboBox) c).getSelectedItem() + ",";
            // The three keywords some files have are shown as Don't change. The two keywords none
            // of the files have are shown as Reset.
            assertEquals("Don't change,Don't change,Don't change,Reset,Reset,", shown);
            ((javax.swing.JComboBox) combos.get(4)).setSelectedItem(ChangeMode.SET);
        });
        press(keywords, DialogStrings.getOk());
        // Only the keyword the user set changes: URL is added to every file, and each file keeps
        // its own other keywords.
        assertEquals("Author URL Id\n", prop("svn:keywords", "e.txt"));
        assertEquals("Date URL Id\n", prop("svn:keywords", "f.txt"));
        assertEquals("URL\n", prop("svn:keywords", "b.txt"));
    }
}
