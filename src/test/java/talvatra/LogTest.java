/*
 * Drives the Query menu's Log and Annotate jobs, and the log, compare, change-report and annotate
 * windows they open, against a temporary svnserve. setUp commits three changes to a.txt, which the
 * tests read as revisions 2, 3 and 4. Revision 3 is bob's, and it also copies a.txt to b.txt.
 * Helpers click menu items and buttons on the EDT, poll for dialogs and frames to appear, and read
 * a comparison's changed lines as '-' and '+' text. All tests share one checkout and one running
 * program: each disposes the windows it opens, and a test that edits b.txt writes back its
 * committed text.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Query menu's log and annotate jobs on a project whose a.txt has three revisions by alice and
 * bob (bob's also copies it to b.txt), against svnserve.
 */
public class LogTest {
    /**
     * Shared by all tests; its url locates trunk and its root holds the temporary checkout.
     */
    static SvnServer server;
    /**
     * The checkout the program opened; its root is where a test writes local changes.
     */
    static FileRootSettings project;

    @BeforeClass
    public static void setUp() throws Exception {
        server = new SvnServer();
        // A scratch checkout, separate from the program's, used only to build the history.
        File wc = Files.createTempDirectory(server.root.toPath(), "co").toFile();
        server.svn("checkout", server.url + "/trunk", wc.getPath());
        File a = new File(wc, "a.txt");
        Files.write(a.toPath(), "one\ntwo\n".getBytes());
        new File(wc, "sub").mkdir();
        // sub gives the directory tree a second row, which treeClickAfterAFileRowLogsTheDirectory
        // selects.
        server.svn("add", a.getPath(), new File(wc, "sub").getPath());
        server.svn("commit", "-m", "first", wc.getPath());
        // The copy is only scheduled here and goes in with bob's commit, so revision 3 both adds
        // b.txt from a.txt at revision 2 and changes line two of a.txt.
        server.svn("copy", a.getPath(), new File(wc, "b.txt").getPath());
        Files.write(a.toPath(), "one\nTWO\n".getBytes());
        // Committed through SvnServer.run with bob's credentials, so this revision's author is
        // bob.
        SvnServer.run("svn", "commit", "-m", "by bob", "--non-interactive", "--username", "bob", "--password", "bpass", wc.getPath());
        Files.write(a.toPath(), "one\nTWO\nthree\n".getBytes());
        server.svn("commit", "-m", "third", wc.getPath());
        Program.start();
        Program.addProfile(server, "alice", "apass");
        // Opened after the last commit, so the program's working copy starts at revision 4.
        project = Program.openCheckout(server, server.url + "/trunk");
    }

    /** Clicks the Query menu's item with the given text later on the EDT, for a modal dialog to answer. */
    static void click(String text) throws Exception {
        // The item is found on the EDT but clicked through invokeLater, because a modal dialog
        // would block invokeAndWait; callers then wait for it with Program.awaitDialog.
        EventQueue.invokeAndWait(() -> {
            JMenu menu = null;
            // Walks the menu bar from index 0 until a menu titled Query; a null entry does not end
            // the loop, because the condition tests menu == null first.
            for (int i = 0; menu == null || !menu.getText().equals("Query"); i++) menu = Program.frame.getJMenuBar().getMenu(i);
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                // Matches by prefix, so the first item whose text begins with text is clicked.
                if (item != null && item.getText().startsWith(text)) {
                    EventQueue.invokeLater(item::doClick);
                    return;
                }
            }
            // Thrown inside invokeAndWait, this reaches the test wrapped in an
            // InvocationTargetException.
            throw new AssertionError(text + " not in " + menu.getText());
        });
    }

    static void select(Object file, Object directory) throws Exception {
        List files = file == null ? Collections.EMPTY_LIST : Collections.singletonList(file);
        List dirs = directory == null ? Collections.EMPTY_LIST : Collections.singletonList(directory);
        // The first argument is true only when a file was given.
        EventQueue.invokeAndWait(() -> Program.frame.treeController.treeState.setSelection(file != null, files, dirs));
    }

    /** Clicks the button of the window whose text starts with text. */
    static void press(java.awt.Window window, String text) throws Exception {
        // doClick runs synchronously on the EDT, so this suits buttons that do not open a modal
        // dialog; the tests click those through invokeLater instead.
        EventQueue.invokeAndWait(() -> {
            javax.swing.AbstractButton b = button(((javax.swing.RootPaneContainer) window).getRootPane(), text);
            if (b == null) throw new AssertionError("no button " + text);
            b.doClick();
        });
    }

    static javax.swing.AbstractButton button(java.awt.Container c, String text) {
        // A JMenu's items live in its popup, not among its children, so getMenuComponents is
        // searched for menus; the search is depth first and returns the first prefix match.
        for (java.awt.Component child : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
            if (child instanceof javax.swing.AbstractButton && ((javax.swing.AbstractButton) child).getText() != null
                && ((javax.swing.AbstractButton) child).getText().startsWith(text)) return (javax.swing.AbstractButton) child;
            if (child instanceof java.awt.Container) {
                javax.swing.AbstractButton b = button((java.awt.Container) child, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The lines of the changed blocks, left ones with '-', right ones with '+'. */
    static String blocks(DiffInput input) {
        StringBuilder b = new StringBuilder();
        // Left lines come before right ones, so deletions precede additions: r2 against the
        // working copy gives "-two\n+TWO\n+three\n".
        for (EditorDocument doc : new EditorDocument[] {input.left, input.right}) {
            for (int i = 0; i < doc.rootElement.size(); i++) {
                TextLine line = doc.rootElement.getLine(i);
                // A line is counted when its line group is marked changed, so every line of a
                // changed block is included.
                if (input.isChanged((LinkedNode) line.lineGroup)) {
                    b.append(doc == input.left ? "-" : "+").append(text(doc, line));
                }
            }
        }
        return b.toString();
    }

    static String text(EditorDocument doc, TextLine line) {
        try {
            // End offset minus start offset is the line's length including its newline, which is
            // why the expected strings end with "\n".
            return doc.getText(line.getStartOffset(), line.getEndOffset() - line.getStartOffset());
        } catch (javax.swing.text.BadLocationException e) {
            throw new AssertionError(e);
        }
    }

    static java.awt.Component find(java.awt.Container c, Class type) {
        for (java.awt.Component child : c.getComponents()) {
            // Depth-first, so the first match in component order wins; callers rely on a window
            // having one component of the type they want.
            if (type.isInstance(child)) return child;
            java.awt.Component found = child instanceof java.awt.Container ? find((java.awt.Container) child, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    static <T> T window(Class<T> type) throws Exception {
        // Polls up to 200 times at 50 ms, about ten seconds, for a visible frame of the type;
        // dialogs are not frames and are never found here.
        for (int i = 0; i < 200; i++) {
            for (Frame f : Frame.getFrames()) {
                if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void fileLogFiltersByAuthorAndComparesRevisions() throws Exception {
        select(Program.file("a.txt"), null);
        LogWindow log = logAll(LogWindow.class);
        EventQueue.invokeAndWait(() -> {
            // a.txt has three revisions; row 1 is bob's revision 3, so the rows run newest first.
            assertEquals(3, log.logTable.list.getRowCount());
            LogRevision entry = (LogRevision) log.logTable.list.getValueAt(1, 0);
            assertEquals(3, entry.revision);
            assertEquals("bob", entry.author);
            assertEquals("by bob", entry.message);
            // Typing "bob" filters the table; the count is checked in a later EDT task, after the
            // events the text change queued have run.
            log.logTable.textField.getTextComponent().setText("bob");
        });
        EventQueue.invokeAndWait(() -> assertEquals(1, log.logTable.list.getRowCount()));
        EventQueue.invokeAndWait(() -> {
            // The filter is cleared before row 0, revision 4, is selected.
            log.logTable.textField.getTextComponent().setText("");
            log.logTable.list.getSelectionModel().setSelectionInterval(0, 0);
        });
        // Unlicensed, the log window's table and tools are disabled: the compare runs on a context
        // of its own, created directly.
        ShowDiffCommand compareAction = new ShowDiffCommand();
        EventQueue.invokeAndWait(() -> {
            // The view context binds the action to the log window's selection, after which
            // actionPerformed(null) runs it as a click would.
            new ViewContext(log, Program.frame.actionHandler).addAction(compareAction);
            compareAction.actionPerformed(null);
        });
        CompareFrame compare = window(CompareFrame.class);
        // A fixed pause before the comparison's text is read.
        Thread.sleep(500);
        EventQueue.invokeAndWait(() -> {
            // Revision 4 against its predecessor adds only the line "three".
            assertEquals("+three\n", blocks(CompareFrame.getComparison(compare)));
            compare.dispose();
            // Row 2 is revision 2, the oldest, which is compared next with the working copy.
            log.logTable.list.getSelectionModel().setSelectionInterval(2, 2);
        });
        // The action targets a.txt's working copy file, so the comparison's right side is the
        // local file.
        OpenRevisionAction workingCopyAction = new OpenRevisionAction(Program.frame.treeController, Program.file("a.txt").target);
        EventQueue.invokeAndWait(() -> {
            new ViewContext(log, Program.frame.actionHandler).addAction(workingCopyAction);
            workingCopyAction.actionPerformed(null);
        });
        CompareFrame withWorkingCopy = window(CompareFrame.class);
        Thread.sleep(500);
        EventQueue.invokeAndWait(() -> {
            assertEquals("-two\n+TWO\n+three\n", blocks(CompareFrame.getComparison(withWorkingCopy)));
            // The working copy side is the one that can be edited.
            assertTrue(CompareFrame.getComparison(withWorkingCopy).rightEditable);
            withWorkingCopy.dispose();
            log.dispose();
        });
    }

    @Test
    public void directoryLogOfTheLastWeekShowsChangedPathsAndComparesAFile() throws Exception {
        // Only the project's root directory is selected, so Log opens the directory log.
        select(null, Program.frame.treeController.projectContext.state);
        click("Log");
        JDialog dialog = Program.awaitDialog();
        EventQueue.invokeAndWait(() -> {
            // Chooses a period rather than all revisions: the amount is 1, and the unit comes from
            // the combo's second entry.
            button(dialog.getRootPane(), "For The Last").doClick();
            ((javax.swing.JTextField) find(dialog, javax.swing.JTextField.class)).setText("1");
            ((javax.swing.JComboBox) find(dialog, javax.swing.JComboBox.class)).setSelectedIndex(1);
        });
        press(dialog, "OK");
        DirectoryLogWindow log = window(DirectoryLogWindow.class);
        EventQueue.invokeAndWait(() -> {
            // Four revisions of trunk fall within the period.
            assertEquals(4, log.navigationTable.list.getRowCount());
            log.navigationTable.list.getSelectionModel().setSelectionInterval(0, 0);
        });
        EventQueue.invokeAndWait(() -> {
            javax.swing.JTree tree = (javax.swing.JTree) find(log, javax.swing.JTree.class);
            javax.swing.JTable files = log.detailTable.getTable();
            // Row 0 is the newest revision, 4, which touched only a.txt.
            assertEquals(1, files.getRowCount());
            CommitInfo file = (CommitInfo) files.getValueAt(0, 0);
            // Under these names, the first column's value carries the path in getAuthor and the
            // change type in date.
            assertEquals("a.txt", file.getAuthor());
            assertEquals(LogPathChangeType.MODIFIED, file.date);
            files.getSelectionModel().setSelectionInterval(0, 0);
        });
        // Compares the selected file at that revision with its previous revision, hence
        // "+three\n".
        press(log, "Compare File");
        CompareFrame compare = window(CompareFrame.class);
        Thread.sleep(500);
        EventQueue.invokeAndWait(() -> {
            assertEquals("+three\n", blocks(CompareFrame.getComparison(compare)));
            compare.dispose();
            log.dispose();
        });
    }

    @Test
    public void directoryLogShowsCopySourceAndChangeReportOfARevision() throws Exception {
        select(null, Program.frame.treeController.projectContext.state);
        DirectoryLogWindow log = logAll(DirectoryLogWindow.class);
        // Row 1 is revision 3, bob's commit that changed a.txt and copied it to b.txt.
        EventQueue.invokeAndWait(() -> log.navigationTable.list.getSelectionModel().setSelectionInterval(1, 1));
        EventQueue.invokeAndWait(() -> {
            javax.swing.JTable files = log.detailTable.getTable();
            StringBuilder b = new StringBuilder();
            for (int row = 0; row < files.getRowCount(); row++) {
                // The copy source is read as the renderer paints it, and a null label text becomes
                // "" so rows without a source end in " \n".
                javax.swing.JLabel copyFrom = (javax.swing.JLabel) files.getCellRenderer(row, 2).getTableCellRendererComponent(files, files.getValueAt(row, 2), false, false, row, 2);
                b.append(((CommitInfo) files.getValueAt(row, 0)).getAuthor()).append(' ').append(java.util.Objects.toString(copyFrom.getText(), "")).append('\n');
            }
            assertEquals("Copy From", files.getColumnName(2));
            // a.txt was modified in place, so it has no copy source.
            assertTrue(b.toString(), b.toString().contains("a.txt \n"));
            // b.txt shows its source URL with the revision it was copied from, a.txt at revision
            // 2.
            assertTrue(b.toString(), b.toString().contains("b.txt " + server.url + "/trunk/a.txt (2)\n"));
        });
        // Licensed only: the action is created directly, behind the licence check.
        DiffAction report = new DiffAction();
        EventQueue.invokeAndWait(() -> {
            // The binding ties the report action to the directory log's selected revision before
            // it runs.
            new SelectionBinding(log, Program.frame.actionHandler).addAction(report);
            report.actionPerformed(null);
        });
        ChangeReportFrame frame = window(ChangeReportFrame.class);
        // Waits for the background work that fills the report before its rows are read.
        Program.awaitIdle();
        String[] sides = new String[2];
        for (String name : new String[] {"a.txt", "b.txt"}) {
            EventQueue.invokeAndWait(() -> {
                javax.swing.JTable rows = (javax.swing.JTable) find(frame, javax.swing.JTable.class);
                for (int row = 0; row < rows.getRowCount(); row++) {
                    // Selects the row whose name matches; exactly one row per file is expected.
                    if (((ListingNode) rows.getValueAt(row, 0)).name.getRoot().getName().equals(name)) rows.getSelectionModel().setSelectionInterval(row, row);
                }
            });
            // A fixed pause lets the editors load the selected file's two sides.
            Thread.sleep(500);
            EventQueue.invokeAndWait(() -> {
                List editors = new java.util.ArrayList();
                collect(frame, TextEditor.class, editors);
                // Editors are collected in component order, the earlier side first.
                sides[0] = ((TextEditor) editors.get(0)).getText();
                sides[1] = ((TextEditor) editors.get(1)).getText();
            });
            assertEquals(name, "one\ntwo\n", sides[0]);
            // The left side is a.txt at revision 2 for both rows; on the right, a.txt has line two
            // changed, while b.txt, a plain copy, is unchanged.
            assertEquals(name, name.equals("a.txt") ? "one\nTWO\n" : "one\ntwo\n", sides[1]);
        }
        EventQueue.invokeAndWait(() -> {
            frame.dispose();
            log.dispose();
        });
    }

    @Test
    public void rightClickOnTheSelectedFileRowLogsTheFileAfterTheTreeHadTheFocus() throws Exception {
        // Here the table is the frame's SelectionTable and the tree its ContextMenuTree.
        BaseTable table = (BaseTable) find(Program.frame, SelectionTable.class);
        ContextMenuTree tree = (ContextMenuTree) find(Program.frame, ContextMenuTree.class);
        // b.txt's row is selected but the tree last had the focus; the right-click on the row must
        // still log the file.
        selectThenFocusTree(table, tree);
        LogWindow log = logByPopup(table, table.getSelectedRow());
        EventQueue.invokeAndWait(() -> {
            // The log is for b.txt, not for the tree's directory.
            assertTrue(log.getTitle(), log.getTitle().contains("/trunk/b.txt]"));
            log.dispose();
        });
    }

    @Test
    public void treeClickAfterAFileRowLogsTheDirectory() throws Exception {
        BaseTable table = (BaseTable) find(Program.frame, SelectionTable.class);
        ContextMenuTree tree = (ContextMenuTree) find(Program.frame, ContextMenuTree.class);
        EventQueue.invokeAndWait(() -> {
            // Root, then b.txt's row, then sub: the tree is the last one used, so its selection
            // drives the log.
            tree.setSelectionRow(0);
            TableRows.select(table, Program.file("b.txt"));
            tree.setSelectionRow(1);
        });
        DirectoryLogWindow log = logAll(DirectoryLogWindow.class);
        EventQueue.invokeAndWait(() -> {
            // Row 1 of the tree is sub, whose directory log opens.
            assertTrue(log.getTitle(), log.getTitle().endsWith("/trunk/sub] - Directory Log"));
            log.dispose();
            // Puts the tree back on the root for the next step and for later tests.
            tree.setSelectionRow(0);
        });
        // The tree, used last, keeps the actions when a refresh restores the table's row.
        selectThenFocusTree(table, tree);
        // After the refresh restores b.txt's row in the table, the log still follows the tree and
        // covers trunk.
        PropertiesTest.refresh();
        DirectoryLogWindow rootLog = logAll(DirectoryLogWindow.class);
        EventQueue.invokeAndWait(() -> {
            assertTrue(rootLog.getTitle(), rootLog.getTitle().endsWith("/trunk] - Directory Log"));
            rootLog.dispose();
        });
    }

    /** Selects b.txt's table row, then gives the tree the focus and waits until it has it. */
    static void selectThenFocusTree(BaseTable table, ContextMenuTree tree) throws Exception {
        EventQueue.invokeAndWait(() -> {
            TableRows.select(table, Program.file("b.txt"));
            tree.requestFocus();
        });
        // An array, because the lambda cannot assign a local variable.
        boolean[] focused = new boolean[1];
        // Checks up to 100 times, sleeping 50 ms after each check, until the tree owns the focus.
        for (int i = 0; i < 100 && !focused[0]; i++, Thread.sleep(50)) EventQueue.invokeAndWait(() -> focused[0] = tree.isFocusOwner());
        assertTrue(focused[0]);
    }

    /** Clicks the Query menu's Log and shows all revisions in a window of the given type. */
    static <T> T logAll(Class<T> type) throws Exception {
        click("Log");
        JDialog dialog = Program.awaitDialog();
        // "All" drops any revision or date limit before OK.
        press(dialog, "All");
        press(dialog, "OK");
        return window(type);
    }

    /** Right-clicks the table's row, then its popup's Log, and shows all revisions. */
    static LogWindow logByPopup(BaseTable table, int row) throws Exception {
        EventQueue.invokeAndWait(() -> {
            java.awt.Rectangle cell = table.getCellRect(row, 0, true);
            // A right-button press with the popup-trigger flag set, 5 pixels inside the row's
            // first cell, dispatched straight to the table so no real mouse is needed.
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true, java.awt.event.MouseEvent.BUTTON3));
        });
        // The popup is shown through queued events, so the test waits for the program to go idle
        // before looking for it.
        Program.awaitIdle();
        EventQueue.invokeAndWait(() -> {
            javax.swing.JPopupMenu popup = table.popupHolder.getMenu(table);
            assertTrue(popup.isVisible());
            // The popup is hidden first; its Log item is then clicked later, because it opens a
            // modal dialog.
            popup.setVisible(false);
            EventQueue.invokeLater(button(popup, "Log")::doClick);
        });
        JDialog dialog = Program.awaitDialog();
        press(dialog, "All");
        press(dialog, "OK");
        return window(LogWindow.class);
    }

    @Test
    public void changeReportOfLocalChangesShowsWorkingCopyColumnsAndLogsAFile() throws Exception {
        File b = new File(project.root, "b.txt");
        // A local edit to b.txt, reversed at the end of the test so other tests see the committed
        // text.
        Files.write(b.toPath(), "one\n2\n".getBytes());
        // Licensed only: the action is created directly, behind the licence check.
        LocalChangesAction action = new LocalChangesAction(Program.frame, Program.frame.actionHandler, Program.frame.actionHandler);
        select(null, Program.frame.treeController.projectContext.state);
        EventQueue.invokeAndWait(() -> {
            // update lets the action see the directory selected above before it runs.
            action.update(Program.frame.treeController.treeState);
            action.actionPerformed(null);
        });
        ChangeReportFrame frame = window(ChangeReportFrame.class);
        Program.awaitIdle();
        EventQueue.invokeAndWait(() -> {
            javax.swing.JTable rows = (javax.swing.JTable) find(frame, javax.swing.JTable.class);
            StringBuilder b2 = new StringBuilder();
            for (int c = 0; c < rows.getColumnCount(); c++) {
                b2.append(rows.getColumnName(c)).append('=').append(((javax.swing.JLabel) rows.getCellRenderer(0, c)
                    .getTableCellRendererComponent(rows, rows.getValueAt(0, c), false, false, 0, c)).getText()).append('|');
            }
            // Revision 4 is the working copy's revision, while bob is the last author of b.txt,
            // from revision 3; the columns are read as their renderers paint them.
            assertTrue(b2.toString(), b2.toString().contains("Name=b.txt|Change=Changed|State=Modified|Revision=4|Last Changed Author=bob|"));
            // The licensed edition's panel is active; unlicensed it is shown inactive.
            frame.setPanelVisible(true);
        });
        // A right-click on the row shows the popup; its Log acts on that row, with a modal options dialog.
        LogWindow log = logByPopup((BaseTable) find(frame, javax.swing.JTable.class), 0);
        EventQueue.invokeAndWait(() -> {
            // b.txt's newest revision is 3, when it was created by copying.
            assertEquals(3, ((LogRevision) log.logTable.list.getValueAt(0, 0)).revision);
            log.dispose();
            frame.dispose();
        });
        // Writes back b.txt's committed content, the text of a.txt at revision 2.
        Files.write(b.toPath(), "one\ntwo\n".getBytes());
    }

    @Test
    public void annotateShowsRevisionAndAuthorOfEachLine() throws Exception {
        select(Program.file("a.txt"), null);
        click("Annotate");
        JDialog dialog = Program.awaitDialog();
        press(dialog, "All");
        press(dialog, "OK");
        ViewerFrame view = window(ViewerFrame.class);
        EventQueue.invokeAndWait(() -> {
            javax.swing.JTable table = (javax.swing.JTable) find(view, javax.swing.JTable.class);
            StringBuilder b = new StringBuilder();
            for (int row = 0; row < table.getRowCount(); row++) {
                // Columns 0, 1 and 3 hold each line's revision, author and text.
                b.append(table.getValueAt(row, 0)).append(' ').append(table.getValueAt(row, 1)).append(' ').append(table.getValueAt(row, 3)).append('\n');
            }
            // Each line keeps the revision that last changed it: "one" from 2, "TWO" from bob's 3,
            // "three" from 4.
            assertEquals("2 alice one\n3 bob TWO\n4 alice three\n", b.toString());
            // Coloured by author, alice's lines share a background that bob's line does not.
            ((javax.swing.JComboBox) find(view, javax.swing.JComboBox.class)).setSelectedIndex(2);
            java.awt.Color[] background = new java.awt.Color[3];
            // prepareRenderer returns the cell as painted, so its background is the colour the
            // table shows.
            for (int row = 0; row < 3; row++) background[row] = table.prepareRenderer(table.getCellRenderer(row, 3), row, 3).getBackground();
            assertEquals(background[0], background[2]);
            assertTrue(!background[0].equals(background[1]));
            view.dispose();
        });
    }

    @Test
    public void logDialogRefusesBadRevisionLimitAndDate() throws Exception {
        select(Program.file("a.txt"), null);
        click("Log");
        JDialog dialog = Program.awaitDialog();
        javax.swing.text.JTextComponent[] fields = new javax.swing.text.JTextComponent[1];
        EventQueue.invokeAndWait(() -> {
            button(dialog.getRootPane(), "From Revision").doClick();
            java.util.List all = new java.util.ArrayList();
            collect(dialog, javax.swing.JTextField.class, all);
            // The third text field is the revision field this test fills.
            fields[0] = (javax.swing.text.JTextComponent) all.get(2);
            fields[0].setText("abc");
            // OK is clicked later, because the error it raises is shown in a modal dialog.
            EventQueue.invokeLater(button(dialog.getRootPane(), "OK")::doClick);
        });
        // Non-numeric text is refused, and the dialog stays open.
        assertTrue(message(dialog).contains("Please enter a number."));
        EventQueue.invokeAndWait(() -> {
            fields[0].setText("2");
            java.util.List all = new java.util.ArrayList();
            collect(dialog, javax.swing.JTextField.class, all);
            ((javax.swing.text.JTextComponent) all.get(3)).setText("20000");
            EventQueue.invokeLater(button(dialog.getRootPane(), "OK")::doClick);
        });
        assertTrue(message(dialog).contains("between 1 and 10000"));
        EventQueue.invokeAndWait(() -> {
            java.util.List all = new java.util.ArrayList();
            collect(dialog, javax.swing.JTextField.class, all);
            ((javax.swing.text.JTextComponent) all.get(3)).setText("");
            ((javax.swing.text.JTextComponent) all.get(1)).setText("yesterday");
            button(dialog.getRootPane(), "Since Date").doClick();
            EventQueue.invokeLater(button(dialog.getRootPane(), "OK")::doClick);
        });
        // The date error names the expected pattern.
        assertTrue(message(dialog).contains("yyyy-MM-dd"));
        EventQueue.invokeAndWait(() -> button(dialog.getRootPane(), "From Revision").doClick());
        // Three refused entries have left the log dialog open.
        assertTrue(dialog.isVisible());
        EventQueue.invokeAndWait(() -> {
            // 99 is a well-formed number beyond the repository's newest revision, so it is refused
            // as not yet existing.
            fields[0].setText("99");
            EventQueue.invokeLater(button(dialog.getRootPane(), "OK")::doClick);
        });
        assertTrue(message(dialog).contains("Revision 99 does not yet exist"));
        // Lets any work the dialog started finish before the next test.
        Program.awaitIdle();
    }

    /** The text of the next dialog other than the given one, which is then closed. */
    static String message(JDialog other) throws Exception {
        // Polls up to 200 times at 50 ms for a visible dialog other than the given one.
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isVisible() && w instanceof JDialog && w != other) {
                    String[] text = new String[1];
                    EventQueue.invokeAndWait(() -> {
                        java.util.List all = new java.util.ArrayList();
                        collect((JDialog) w, javax.swing.JComponent.class, all);
                        StringBuilder b = new StringBuilder();
                        // Texts are joined without separators in component order, so callers test
                        // with contains.
                        for (Object c : all) {
                            if (c instanceof javax.swing.text.JTextComponent) b.append(((javax.swing.text.JTextComponent) c).getText());
                            if (c instanceof javax.swing.JLabel) b.append(((javax.swing.JLabel) c).getText());
                        }
                        text[0] = b.toString();
                        // The dialog is disposed once read, so a later call finds the next dialog
                        // rather than this one.
                        w.dispose();
                    });
                    return text[0];
                }
            }
        }
        throw new AssertionError("no message");
    }

    static void collect(java.awt.Container c, Class type, java.util.List out) {
        for (java.awt.Component child : c.getComponents()) {
            // A matching container is still searched, so nested matches are collected too, in
            // depth-first order.
            if (type.isInstance(child)) out.add(child);
            if (child instanceof java.awt.Container) collect((java.awt.Container) child, type, out);
        }
    }
}
