/*
 * A menu action that opens the server settings dialog for the selected profile and, if the dialog
 * returns true, reloads the profile list from the registry. It is enabled only while the
 * registry's notifier flag is unset.
 */
package talvatra;

public final class ReadOnlyMenuItem extends AppAction implements BooleanModelListener {
  private final ProfileSelector frame;
  private final OperationExecutor action;
  private final WindowContext selector;

  public ReadOnlyMenuItem(ProfileSelector frame, OperationExecutor action, WindowContext selector) {
    this.frame = frame;
    this.action = action;
    this.selector = selector;

    setName(RepositoryProfileStrings.getManageLabel());

    BooleanModel notifier = ProfileRegistry.getInstance().notifier;
    notifier.addListener(this);
    // The initial state is taken from the flag here; onToggled keeps it in step afterwards.
    setEnabled(!notifier.isSet());
  }

  public void perform() {
    if (!ServerSettingsDialog.showDialog(action, frame.getSelectedProfile(), selector)) {
      return;
    }

    frame.setProfiles(ProfileRegistry.getInstance().getProfiles());
  }

  public void onToggled(BooleanModel model, boolean newValue) {
    setEnabled(!newValue);
  }
}
