/*
 * Defines the toggle for showing files without changes: its label, tooltip, icon and shortcut, and
 * how its state is read from and written to the file list filter.
 */
package talvatra;

import java.awt.event.KeyEvent;

/**
 * Specification for the action which toggles unchanged files.
 */
public final class ShowUnchangedOption extends ToggleOptionSpec {
    public ShowUnchangedOption() {
        setName(FileTableTexts.getUnchangedLabel());
        setDescription(FileTableTexts.getUnchangedTooltip());
        setIcon(WindowIcons.getSmallViewUnchangedIcon());
        // The shortcut is U with the platform modifier plus Alt.
        setKeyStroke(KeyEvent.VK_U, Accelerators.modifierMask | KeyEvent.ALT_MASK);
    }

    public final void setOptionValue(FileListFilter options, TreeTablePanel panel, boolean showUnmodifiedFiles) {
        // The panel is not used; only the filter flag changes.
        options.viewUnchangedFiles = showUnmodifiedFiles;
    }

    public final boolean getOptionValue(FileListFilter options) {
        return options.viewUnchangedFiles;
    }
}
