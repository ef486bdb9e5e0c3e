package talvatra;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public final class FlagColumn2 extends ToggleOptionSpec {
  public FlagColumn2() {
    setName(FileTableTexts.getIgnoredLabel());
    setDescription(FileTableTexts.getIgnoredTooltip());
    setIcon(WindowIcons.getSmallViewIgnoredIcon());
    setKeyStroke(KeyEvent.VK_I, Accelerators.modifierMask | InputEvent.ALT_MASK);
  }

  /**
   * Only the settings flag changes; table is not used here.
   */
  public final void setOptionValue(final ViewSettings2 settings, final TreeTablePanel table, final boolean flagged) {
    settings.viewIgnoredFiles = flagged;
  }

  public final boolean getOptionValue(final ViewSettings2 settings) {
    return settings.viewIgnoredFiles;
  }

}
