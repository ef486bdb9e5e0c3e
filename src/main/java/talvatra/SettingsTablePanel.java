package talvatra;

/**
 * Copies the current block of the left side to the right side; the counterpart of
 * {@link RepositoryAction}.
 */
public final class SettingsTablePanel extends TreeActionBase {
  public SettingsTablePanel(ComparePanels panels) {
    super(panels, panels.getLeftTextComponent());
    setName("Copy to Right");
    setDescription("Copy the current block to the right side");
  }
}
