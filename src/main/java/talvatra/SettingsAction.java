/*
 * Action that is always accepted. When run, it hands one FilePanel, created on first use and
 * reused afterwards, to the frame's window context through contains.
 */
package talvatra;

public final class SettingsAction extends TypedAction {

  private FilePanel settingsModel;

  public SettingsAction() {
    setName(ProjectStrings.getDefaultSettingsTitle());
    setDescription(ProjectStrings.getShowDefaultSettingsTooltip());
  }

  public final boolean acceptItem(MainFrame frame) {
    return true;
  }

  public final void processItem(MainFrame frame) {
    if (settingsModel == null) {
      settingsModel = new FilePanel();
    }
    frame.windowContext.contains(settingsModel);
  }
}
