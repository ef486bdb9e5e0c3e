package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Rectangle;


import org.junit.Test;

/**
 * The program's start sequence opens the main window with its menus; closing the application
 * saves the window bounds and the settings, and the next start reads them back.
 */
public class StartTest {
    @Test
    public void startShowsMainWindowAndExitSavesSettings() throws Exception {
        MainFrame frame = Program.start();
        assertTrue(frame.isVisible());
        assertTrue(frame.getJMenuBar().getMenuCount() > 5);
        assertEquals(false, License.getInstance().isLicensed());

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
        SettingsDialog dialog = new SettingsDialog();
        EventQueue.invokeAndWait(() -> {
            dialog.reset();
            Program.button(dialog.createComponent(), "Immediately when activated").doClick();
        });
        dialog.validate();
        assertEquals(Activation.IMMEDIATELY, AppSettings.getInstance().getActionSettings().getRefreshSettings().getFrameActivation());

        EventQueue.invokeAndWait(() -> {
            dialog.reset();
            Program.button(dialog.createComponent(), "Never").doClick();
            dialog.reset();
        });
        assertEquals(Activation.IMMEDIATELY, AppSettings.getInstance().getActionSettings().getRefreshSettings().getFrameActivation());
    }
}
