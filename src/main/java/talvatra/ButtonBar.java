/*
 * Derives the enabled state of four dialog actions from one overall active flag and three enable
 * flags, then picks the root pane's default button from two of the created buttons. Each setter
 * returns early when its value is unchanged, so recomputation happens only on a real change. bind
 * has to run before any setter changes a flag: updateButtons ends in updateDefaultButton, which
 * reads the button components that bind stores.
 */
package talvatra;

import javax.swing.JButton;
import javax.swing.JRootPane;

public final class ButtonBar {
  private final AppAction okButton;
  private final AppAction cancelButton;
  private final AppAction applyButton;
  public final AppAction helpButton;
  /**
   * All four flags start true, so no recomputation happens until a setter actually flips one of
   * them.
   */
  private boolean active = true;
  private boolean firstEnabled = true;
  private boolean secondEnabled = true;
  private boolean thirdEnabled = true;
  private JButton cancelComponent;
  private JButton applyComponent;

  public ButtonBar(AppAction okButton, AppAction cancelButton, AppAction applyButton, AppAction helpButton) {
    Preconditions.checkNotNull(okButton);
    Preconditions.checkNotNull(cancelButton);
    Preconditions.checkNotNull(applyButton);
    Preconditions.checkNotNull(helpButton);

    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.applyButton = applyButton;
    this.helpButton = helpButton;
  }

  public final void bind(DialogButtonBar g) {
    g.addButton(okButton, DialogResult.affirmation);
    // The second and third components are kept because updateDefaultButton chooses between them.
    cancelComponent = g.addButton(cancelButton, DialogResult.affirmation);
    applyComponent = g.addButton(applyButton, DialogResult.affirmation);
    g.addButton(helpButton, DialogResult.cancel);
  }

  public final void setActive(boolean active) {
    if (this.active == active) {
      return;
    }
    this.active = active;
    updateButtons();
  }

  public final void setFirstEnabled(boolean firstEnabled) {
    if (this.firstEnabled == firstEnabled) {
      return;
    }
    this.firstEnabled = firstEnabled;
    updateButtons();
  }

  public final void setSecondEnabled(boolean secondEnabled) {
    if (this.secondEnabled == secondEnabled) {
      return;
    }
    this.secondEnabled = secondEnabled;
    updateButtons();
  }

  public final void setThirdEnabled(boolean thirdEnabled) {
    if (this.thirdEnabled == thirdEnabled) {
      return;
    }
    this.thirdEnabled = thirdEnabled;
    updateButtons();
  }

  public final void updateDefaultButton() {
    // Returns without change while the third button has no root pane yet. An enabled third button
    // wins over an enabled second one, and with neither enabled the default button is cleared.
    JRootPane rootPane = applyComponent.getRootPane();
    if (rootPane == null) {
      return;
    }
    if (applyComponent.isEnabled()) {
      rootPane.setDefaultButton(applyComponent);
      return;
    }
    if (cancelComponent.isEnabled()) {
      rootPane.setDefaultButton(cancelComponent);
      return;
    }
    rootPane.setDefaultButton(null);
  }

  private void updateButtons() {
    okButton.setEnabled(active & firstEnabled);
    cancelButton.setEnabled(active & secondEnabled);
    // Enabled only when active, third flag set and second flag clear, so this action and the
    // second one are never enabled together. For example, active=true, second=false, third=true
    // gives true, and flipping second to true disables it.
    applyButton.setEnabled(active & !secondEnabled & thirdEnabled);
    helpButton.setEnabled(active);

    updateDefaultButton();
  }
}
