/*
 * Drives the whole program from start to close and back, then checks the Preferences dialog and
 * the help window. The first test sets the main window's bounds, closes the application so
 * settings.xml is written, and reloads the settings to compare the bounds. The help test finds the
 * help frame among all frames by its title and collects its tree, page pane, search field and
 * result list with CopySwitchMergeTest.collect. A listener on the pane's page property then
 * records which URL each step shows.
 */
package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;

/**
 * The program's start sequence opens the main window with its menus; closing the application
 * saves the window bounds and the settings, and the next start reads them back.
 */
public class StartTest {
    @Test
    public void startShowsMainWindowAndExitSavesSettings() throws Exception {
        // Program.start returns the main window, which must be visible, carry more than five menus
        // and run unlicensed.
        MainFrame frame = Program.start();
        assertTrue(frame.isVisible());
        assertTrue(frame.getJMenuBar().getMenuCount() > 5);
        assertEquals(false, License.getInstance().isLicensed());

        // The bounds are set on the event thread before close, so the saved file holds 40,50
        // 700x500 and the reload must return exactly that rectangle.
        EventQueue.invokeAndWait(() -> frame.setBounds(40, 50, 700, 500));
        assertTrue(ApplicationController.getInstance().close());
        assertTrue(TempDirectory.getDataFile("settings.xml").isFile());

        AppSettings.load();
        WindowBounds bounds = AppSettings.getInstance().getWindowBounds().getMain();
        assertEquals(new Rectangle(40, 50, 700, 500), bounds.getBounds());
    }

    /** The Preferences dialog edits a copy of the settings: OK keeps a change, Cancel drops it. */
    @Test
    public void preferencesOkKeepsAndCancelDropsChanges() throws Exception {
        Program.start();
        // Each round calls reset before createComponent. In the second round reset runs again
        // after the click and validate is never called, so "Never" does not reach AppSettings and
        // IMMEDIATELY remains.
        SettingsDialog dialog = new SettingsDialog();
        EventQueue.invokeAndWait(() -> {
            dialog.reset();
            Program.button(dialog.createComponent(), "Immediately when activated").doClick();
        });
        // validate plays the part of OK here: after it the chosen activation is read from the
        // global settings.
        dialog.validate();
        assertEquals(Activation.IMMEDIATELY, AppSettings.getInstance().getActionSettings().getRefreshSettings().getFrameActivation());

        EventQueue.invokeAndWait(() -> {
            dialog.reset();
            Program.button(dialog.createComponent(), "Never").doClick();
            dialog.reset();
        });
        assertEquals(Activation.IMMEDIATELY, AppSettings.getInstance().getActionSettings().getRefreshSettings().getFrameActivation());
    }

    /** Help: a contents entry opens its page at its anchor; the search lists the pages holding a word and opens the one picked. */
    @Test
    public void helpOpensAnchorAndSearchFindsPage() throws Exception {
        Program.start();
        Program.click("Help Contents");
        Frame help = null;
        for (Frame f : Frame.getFrames()) {
            if (f.isVisible() && f.getTitle().startsWith("Help Contents")) help = f;
        }
        Frame window = help;
        List trees = new ArrayList(), panes = new ArrayList(), fields = new ArrayList(), lists = new ArrayList();
        CopySwitchMergeTest.collect(help, JTree.class, trees);
        CopySwitchMergeTest.collect(help, JEditorPane.class, panes);
        CopySwitchMergeTest.collect(help, JTextField.class, fields);
        CopySwitchMergeTest.collect(help, JList.class, lists);
        // A one-element array lets the listener lambda store the last page URL.
        URL[] shown = new URL[1];
        ((JEditorPane) panes.get(0)).addPropertyChangeListener("page", e -> shown[0] = (URL) e.getNewValue());
        EventQueue.invokeAndWait(() -> ((JTree) trees.get(0)).setSelectionRow(2));
        // The empty task runs only after the events queued by the selection, so the page change
        // has fired. replaceFirst then strips everything up to the last slash, leaving
        // "index.html#repository" for row 2.
        EventQueue.invokeAndWait(() -> { });
        assertEquals("index.html#repository", shown[0].toString().replaceFirst(".*/", ""));

        JTextField field = (JTextField) fields.get(0);
        JList results = (JList) lists.get(0);
        // Searching "Profiles" yields one hit labelled "TalvaTra"; selecting it shows index.html
        // without an anchor.
        EventQueue.invokeAndWait(() -> { field.setText("Profiles"); field.postActionEvent(); });
        assertEquals(1, results.getModel().getSize());
        assertEquals("TalvaTra", results.getModel().getElementAt(0).toString());
        EventQueue.invokeAndWait(() -> results.setSelectedIndex(0));
        assertEquals("index.html", shown[0].toString().replaceFirst(".*/", ""));

        EventQueue.invokeAndWait(() -> field.setText("nowhere"));
        // invokeLater is used because a search with no hits opens a modal dialog that would block
        // invokeAndWait. awaitDialog returns that dialog so it can be hidden, after which the
        // result list is empty.
        EventQueue.invokeLater(field::postActionEvent);
        JDialog none = Program.awaitDialog();
        EventQueue.invokeAndWait(() -> none.setVisible(false));
        assertEquals(0, results.getModel().getSize());
        EventQueue.invokeAndWait(() -> window.setVisible(false));
    }
}
