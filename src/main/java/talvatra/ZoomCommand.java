package talvatra;

/**
 * Shows the Preferences dialog with the project independent settings.
 */
public final class ZoomCommand extends AppAction {
  private final WindowContext context;
  private SettingsDialog dialog;

  public ZoomCommand(WindowContext context) {
    this.context = context;
    setName(PreferencesStrings.getTitle());
    setDescription(PreferencesStrings.getDescription());
  }

  public final void perform() {
    // Created on first use and reused afterwards.
    if (dialog == null) {
      dialog = new SettingsDialog();
    }
    context.contains(dialog);
  }
}
