/*
 * End-to-end tests of the compare window, patch creation and remote status on a checkout of /trunk
 * from svnserve. Setup imports five text files, then edits a.txt, b.txt and d.txt in the working
 * copy and leaves c.txt and gone.txt for the remote test. All tests share this project and the
 * program's diff settings, so a test that changes a setting or a file puts it back. compare()
 * opens the window for one file and waits for its comparison; helpers of LogTest, ProjectTest and
 * PropertiesTest do the clicking and waiting.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The compare window and patches on a project with two changed text files, against svnserve.
 */
public class CompareTest {
    static SvnServer server;
    static FileRootSettings project;

    @BeforeClass
    public static void setUp() throws Exception {
        server = new SvnServer();
        server.write("import/a.txt", "one\ntwo\nthree\n");
        server.write("import/b.txt", "x\n  y\n");
        server.write("import/c.txt", "c\n");
        server.write("import/d.txt", "int a = b + c;\n");
        server.write("import/gone.txt", "g\n");
        server.svn("import", "-m", "files", new File(server.root, "import").getPath(), server.url + "/trunk");
        Program.start();
        Program.addProfile(server, "alice", "apass");
        project = Program.openCheckout(server, server.url + "/trunk");
        File wc = project.root;
        // Against the imported text, a.txt changes its second line and gains a fourth, b.txt swaps
        // two spaces of indentation for a tab, and d.txt turns + into -.
        Files.write(new File(wc, "a.txt").toPath(), "one\nTWO\nthree\nfour\n".getBytes());
        Files.write(new File(wc, "b.txt").toPath(), "x\n\ty\n".getBytes());
        Files.write(new File(wc, "d.txt").toPath(), "int a = b - c;\n".getBytes());
    }

    static CompareFrame compare(String name) throws Exception {
        LogTest.select(Program.file(name), null);
        LogTest.click("Compare");
        CompareFrame frame = LogTest.window(CompareFrame.class);
        String[] blocks = {""};
        // Polls at most 40 times, 50 ms apart, about two seconds, until the comparison exists and
        // has non-empty blocks. The frame is returned either way, so a slow diff shows up as a
        // failed assertion.
        for (int i = 0; i < 40 && blocks[0].isEmpty(); i++, Thread.sleep(50)) {
            EventQueue.invokeAndWait(() -> blocks[0] = CompareFrame.getComparison(frame) == null ? "" : LogTest.blocks(CompareFrame.getComparison(frame)));
        }
        return frame;
    }

    @Test
    public void compareShowsTheChangedBlocksAgainstBase() throws Exception {
        CompareFrame frame = compare("a.txt");
        EventQueue.invokeAndWait(() -> {
            // Base one, two, three against one, TWO, three, four: the changed line and the added
            // line.
            assertEquals("-two\n+TWO\n+four\n", LogTest.blocks(CompareFrame.getComparison(frame)));
            frame.dispose();
        });
    }

    @Test
    public void ignoringWhitespaceHidesAnIndentationChange() throws Exception {
        DiffViewSettings settings = Program.frame.actionHandler.getSettings().getSettings();
        CompareFrame frame = compare("b.txt");
        EventQueue.invokeAndWait(() -> {
            assertEquals("-  y\n+\ty\n", LogTest.blocks(CompareFrame.getComparison(frame)));
            frame.dispose();
        });
        // The settings object belongs to the running program, so the second compare of b.txt reads
        // this flag; finally puts it back for the other tests.
        settings.ignoreWhiteSpaces = true;
        try {
            CompareFrame ignoring = compare("b.txt");
            EventQueue.invokeAndWait(() -> {
                // Only whitespace differs in b.txt, so once whitespace is ignored no block is
                // left.
                assertEquals("", LogTest.blocks(CompareFrame.getComparison(ignoring)));
                ignoring.dispose();
            });
        } finally {
            settings.ignoreWhiteSpaces = false;
        }
    }

    @Test
    public void optionsDialogChangesTheCompare() throws Exception {
        DiffViewSettings settings = Program.frame.actionHandler.getSettings().getSettings();
        CompareFrame frame = compare("b.txt");
        // The click is queued from the event thread, so the dialog it opens cannot hold up
        // invokeAndWait.
        EventQueue.invokeAndWait(() -> EventQueue.invokeLater(LogTest.button(frame.getRootPane(), "Apply")::doClick));
        JDialog dialog = Program.awaitDialog();
        try {
            EventQueue.invokeAndWait(() -> {
                LogTest.button(dialog.getRootPane(), "Ignore White Space").doClick();
                LogTest.button(dialog.getRootPane(), "OK").doClick();
            });
            assertTrue(settings.ignoreWhiteSpaces);
            String[] blocks = {null};
            // The blocks are polled until they become empty, up to about two seconds after OK.
            for (int i = 0; i < 40 && !"".equals(blocks[0]); i++, Thread.sleep(50)) {
                EventQueue.invokeAndWait(() -> blocks[0] = LogTest.blocks(CompareFrame.getComparison(frame)));
            }
            assertEquals("", blocks[0]);
        } finally {
            settings.ignoreWhiteSpaces = false;
            EventQueue.invokeAndWait(frame::dispose);
        }
    }

    /** The changed characters of a changed line are painted, on both sides; equal ones are not. */
    @Test
    public void changedCharactersOfAChangedLineAreHighlighted() throws Exception {
        CompareFrame frame = compare("d.txt");
        DiffInput input = CompareFrame.getComparison(frame);
        GraphicsPainter[] painters = new GraphicsPainter[2];
        // Waits, up to about two seconds, until the right side's view of the first line is
        // available.
        for (int i = 0; i < 40 && painters[1] == null; i++, Thread.sleep(50)) {
            EventQueue.invokeAndWait(() -> {
                painters[0] = input.left.owner.getView(input.left.rootElement.getLine(0));
                painters[1] = input.right.owner.getView(input.right.rootElement.getLine(0));
            });
        }
        // The frame is disposed before painting; the painters are then used directly on an image
        // of their own.
        EventQueue.invokeAndWait(frame::dispose);
        for (GraphicsPainter painter : painters) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(150, 10, java.awt.image.BufferedImage.TYPE_INT_RGB);
            // Both lines have the same length, so the same pixels are checked on each side: with
            // characters 10 pixels wide, x 95, 105 and 115 fall in characters 9, 10 and 11.
            painter.paint(image.getGraphics(), 0, 0, 0, 15, 10, 10);
            // "int a = b + c;": only the operator at index 10 differs.
            assertEquals(0, image.getRGB(95, 5) & 0xffffff);
            // A new TYPE_INT_RGB image starts black, and the mask drops the alpha byte that getRGB
            // adds. 0 thus means the pixel stayed black, while at 105 a highlight must show.
            assertTrue(image.getRGB(105, 5) != image.getRGB(95, 5));
            assertEquals(0, image.getRGB(115, 5) & 0xffffff);
        }
    }

    @Test
    public void patchOfAFileAppliesToACleanCopy() throws Exception {
        // The parent directory new does not exist before the test.
        File patch = new File(server.root, "new/a.diff");
        LogTest.select(Program.file("a.txt"), null);
        LogTest.click("Create Patch");
        JDialog dialog = Program.awaitDialog();
        javax.swing.JTextField[] field = new javax.swing.JTextField[1];
        // The chooser's OK gives back the field's file: a bare name with the working directory's
        // path, and a file whose directory it offers to create.
        for (String name : new String[] {"a.diff", patch.getPath()}) {
            EventQueue.invokeAndWait(() -> {
                field[0] = (javax.swing.JTextField) ProjectTest.showing(dialog, javax.swing.JTextField.class).get(0);
                field[0].setText(name);
                // The first button beside the field opens the save dialog. It is queued so that
                // this event-thread block returns before that dialog appears.
                EventQueue.invokeLater(((javax.swing.AbstractButton) ProjectTest.showing(field[0].getParent(), javax.swing.AbstractButton.class).get(0))::doClick);
            });
            EventQueue.invokeLater(LogTest.button(ProjectTest.dialogWith(DialogStrings.getSaveFileTitle()).getRootPane(), "OK")::doClick);
            if (!name.equals(patch.getPath())) {
                // Waits up to about five seconds for OK to replace the bare name, then expects the
                // absolute path, which File resolves against the process's working directory.
                for (int i = 0; i < 100 && field[0].getText().equals(name); i++) Thread.sleep(50);
                assertEquals(new File(name).getAbsolutePath(), field[0].getText());
            }
        }
        // The second round's file is the one whose directory must be created; afterwards the field
        // holds its full path.
        PropertiesTest.press(ProjectTest.dialogWith(DialogStrings.getCreateButton()), DialogStrings.getCreateButton());
        assertEquals(patch.getPath(), field[0].getText());
        EventQueue.invokeAndWait(LogTest.button(dialog.getRootPane(), "OK")::doClick);
        Program.awaitIdle();
        String text = new String(Files.readAllBytes(patch.toPath()));
        assertTrue(text, text.startsWith("Index: a.txt\n"));
        // Unified-diff hunk for a.txt: the second line replaced, three kept as context, four
        // added.
        assertTrue(text, text.contains("-two\n+TWO\n three\n+four\n"));
        File clean = Files.createTempDirectory(server.root.toPath(), "clean").toFile();
        server.svn("checkout", server.url + "/trunk", clean.getPath());
        // patch with --dry-run only checks that the hunks apply to the fresh checkout, which stays
        // unchanged.
        SvnServer.run("patch", "-p0", "--dry-run", "-d", clean.getPath(), "-i", patch.getPath());
    }

    /**
     * Whole text of the document; BadLocationException is turned into an AssertionError so callers
     * need no throws clause.
     */
    static String text(EditorDocument doc) {
        try {
            return doc.getText(0, doc.getLength());
        } catch (javax.swing.text.BadLocationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void stepTakeALeftBlockUndoRedoFindCutPasteAndSave() throws Exception {
        CompareFrame frame = compare("a.txt");
        ComparePanels panels = CompareFrame.getViewModel(frame);
        boolean[] focused = new boolean[1];
        // Retries up to 100 times, 50 ms apart, until the right pane is the focused item, since
        // focus arrives asynchronously after the frame comes to the front.
        for (int i = 0; i < 100 && !focused[0]; i++, Thread.sleep(50)) {
            EventQueue.invokeAndWait(() -> {
                frame.toFront();
                panels.rightPane.editor.requestFocus();
                panels.rightPane.editor.setCaretPosition(1);
                panels.rightPane.editor.setCaretPosition(0);
                focused[0] = panels.getModel().getFocusedItem() == panels.rightPane;
            });
        }
        LogTest.press(frame, "Next Difference");
        // Offset 4 is the start of the second line, right after one and its newline, where TWO
        // begins.
        EventQueue.invokeAndWait(() -> assertEquals(4, panels.rightPane.editor.getCaretPosition()));
        LogTest.press(frame, "Copy to Right");
        DiffInput input = CompareFrame.getComparison(frame);
        // Copying brings the left side's two into the right pane; the added four is a separate
        // block and stays.
        EventQueue.invokeAndWait(() -> assertEquals("one\ntwo\nthree\nfour\n", text(input.right)));
        LogTest.press(frame, "Undo");
        EventQueue.invokeAndWait(() -> assertEquals("one\nTWO\nthree\nfour\n", text(input.right)));
        LogTest.press(frame, "Redo");
        EventQueue.invokeAndWait(() -> assertEquals("one\ntwo\nthree\nfour\n", text(input.right)));
        EventQueue.invokeAndWait(() -> EventQueue.invokeLater(LogTest.button(frame.getRootPane(), "Find...")::doClick));
        JDialog find = Program.awaitDialog();
        EventQueue.invokeAndWait(() -> {
            ((javax.swing.JTextField) LogTest.find(find, javax.swing.JTextField.class)).setText("three");
            LogTest.button(find.getRootPane(), "OK").doClick();
        });
        // Gives the find a moment to select its match.
        Thread.sleep(300);
        EventQueue.invokeAndWait(() -> assertEquals("three", panels.rightPane.editor.getSelectedText()));
        LogTest.press(frame, "Cut");
        // Cutting the selected three leaves an empty third line.
        EventQueue.invokeAndWait(() -> assertEquals("one\ntwo\n\nfour\n", text(input.right)));
        LogTest.press(frame, "Paste");
        EventQueue.invokeAndWait(() -> assertEquals("one\ntwo\nthree\nfour\n", text(input.right)));
        LogTest.press(frame, "Save");
        Program.awaitIdle();
        assertEquals("one\ntwo\nthree\nfour\n", new String(Files.readAllBytes(new File(project.root, "a.txt").toPath())));
        // Saving wrote the left side's line into the working file, so the edited content is
        // written back for the other tests.
        Files.write(new File(project.root, "a.txt").toPath(), "one\nTWO\nthree\nfour\n".getBytes());
        EventQueue.invokeAndWait(frame::dispose);
    }

    @Test
    public void remoteStateMarksAFileChangedInTheRepositoryAndClears() throws Exception {
        // A second checkout commits a change to c.txt and the removal of gone.txt, so the
        // repository moves ahead of the project's working copy.
        File other = Files.createTempDirectory(server.root.toPath(), "other").toFile();
        server.svn("checkout", server.url + "/trunk", other.getPath());
        Files.write(new File(other, "c.txt").toPath(), "c2\n".getBytes());
        server.svn("rm", new File(other, "gone.txt").getPath());
        server.svn("commit", "-m", "remote change", other.getPath());
        File unversioned = new File(project.root, "new.txt");
        Files.write(unversioned.toPath(), "new\n".getBytes());
        PropertiesTest.refresh();
        VisibleColumnsTracker tracker = Program.frame.treeController.dataModel;
        // Licensed only: both actions are created directly, behind the licence check.
        ProjectActionHandler show = new ProjectActionHandler(tracker);
        ExecutableFileAction clear = new ExecutableFileAction(tracker);
        LogTest.select(null, Program.frame.treeController.projectContext.state);
        EventQueue.invokeAndWait(() -> {
            show.update(Program.frame.treeController.treeState);
            show.actionPerformed(null);
        });
        Program.awaitIdle();
        // After the remote check, c.txt is changed in the repository and gone.txt removed there,
        // while the untouched a.txt and the unversioned new.txt both report LATEST.
        assertEquals(ChangeStatus.MODIFIED, Program.file("c.txt").conflictInfo);
        assertEquals(ChangeStatus.LATEST, Program.file("a.txt").conflictInfo);
        assertEquals(ChangeStatus.REMOVED, Program.file("gone.txt").conflictInfo);
        assertEquals(ChangeStatus.LATEST, Program.file("new.txt").conflictInfo);
        EventQueue.invokeAndWait(() -> {
            clear.update(Program.frame.treeController.treeState);
            clear.actionPerformed(null);
        });
        Program.awaitIdle();
        // The clear action resets the remote state to null.
        assertEquals(null, Program.file("c.txt").conflictInfo);
        // Removed so that the shared working copy holds only versioned files again.
        unversioned.delete();
    }

    @Test
    public void patchBetweenTwoRevisionsOfAUrl() throws Exception {
        LogTest.select(null, Program.frame.treeController.projectContext.state);
        LogTest.click("Create Patch between");
        JDialog dialog = Program.awaitDialog();
        File patch = new File(server.root, "urls.patch");
        EventQueue.invokeAndWait(() -> {
            java.util.List all = new java.util.ArrayList();
            // Text components are taken in component order; the test fills the second and fourth
            // with revisions 1 and 2, and the fifth with the output file.
            LogTest.collect(dialog, javax.swing.text.JTextComponent.class, all);
            ((javax.swing.text.JTextComponent) all.get(1)).setText("1");
            ((javax.swing.text.JTextComponent) all.get(3)).setText("2");
            ((javax.swing.text.JTextComponent) all.get(4)).setText(patch.getPath());
            LogTest.button(dialog.getRootPane(), "OK").doClick();
        });
        Program.awaitIdle();
        String text = new String(Files.readAllBytes(patch.toPath()));
        assertTrue(text, text.contains("Index: a.txt\n"));
        // Between revisions 1 and 2, a.txt appears with all three original lines added.
        assertTrue(text, text.contains("+one\n+two\n+three\n"));
        assertTrue(text, text.contains("Index: b.txt\n"));
    }
}
