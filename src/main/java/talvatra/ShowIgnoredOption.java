/*
 * Toggle option backed by the viewIgnoredFiles flag of a FileListFilter: setOptionValue writes the
 * flag and getOptionValue reads the same flag back.
 */
package talvatra;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public final class ShowIgnoredOption extends ToggleOptionSpec {
  public ShowIgnoredOption() {
    setName(FileTableTexts.getIgnoredLabel());
    setDescription(FileTableTexts.getIgnoredTooltip());
    setIcon(WindowIcons.getSmallViewIgnoredIcon());
    // The key stroke is I, with Alt ORed into the mask taken from Accelerators.modifierMask.
    setKeyStroke(KeyEvent.VK_I, Accelerators.modifierMask | InputEvent.ALT_MASK);
  }

  /**
   * Only the settings flag changes; table is not used here.
   */
  public final void setOptionValue(final FileListFilter settings, final TreeTablePanel table, final boolean flagged) {
    settings.viewIgnoredFiles = flagged;
  }

  public final boolean getOptionValue(final FileListFilter settings) {
    return settings.viewIgnoredFiles;
  }

}
