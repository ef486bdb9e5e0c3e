package talvatra;

import javax.swing.JComponent;

/**
 * A dialog panel that only shows information: the content of {@link #buildPanel()} above a Close
 * button.
 */
public abstract class DetailsPanelBase extends ButtonPanel {
  private final AppAction closeAction = new AppAction(DialogStrings.getClose()) {
    public final void perform() {
      cancel();
    }
  };

  public DetailsPanelBase() {
  }

  public abstract JComponent buildPanel();

  public final JComponent findDialogPane() {
    return buildPanel();
  }

  public final void initButtons(DialogButtonBar group) {
    group.defaultButton = group.addButton(closeAction, DialogResult.cancel);
  }
}
