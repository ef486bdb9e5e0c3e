package talvatra;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A dialog panel with the content of {@link #buildPanel()} above an OK and a Cancel button. OK
 * calls {@link #onAccept()}, which closes the dialog with result 2.
 */
public abstract class OkCancelDialogPanel extends ButtonPanel {
  private final AppAction okAction = new AppAction(DialogStrings.getOk()) {
    public final void perform() {
      onAccept();
    }
  };

  private final AppAction cancelAction = new AppAction(DialogStrings.getCancel()) {
    public final void perform() {
      cancel();
    }
  };

  private JButton okButton;

  public OkCancelDialogPanel() {
  }

  public abstract JComponent buildPanel();

  public final JComponent findDialogPane() {
    return buildPanel();
  }

  public final void initButtons(DialogButtonBar group) {
    okButton = group.addButton(okAction, DialogResult.affirmation);
    group.addButton(cancelAction, DialogResult.cancel);
    group.defaultButton = okButton;
  }

  /**
   * Runs before every showing, after the result is cleared.
   */
  public void reset() {
    super.reset();
    onOpen();
  }

  public void onOpen() {
  }

  public void onAccept() {
    setIndex(2);
  }

  /**
   * Called when the dialog is no longer needed.
   */
  public void release() {
  }

  public final AppAction getAction() {
    return okAction;
  }

  /**
   * A popup with the OK action, for a table whose rows the dialog acts on.
   */
  public final JPopupMenu getPopupMenu() {
    JPopupMenu menu = new JPopupMenu();
    menu.add(okAction);
    return menu;
  }

  public final AppAction getCancelAction() {
    return cancelAction;
  }

  public final JButton getNextButton() {
    getButtons();
    return okButton;
  }

  public final JComponent getOwnerComponent() {
    return createComponent();
  }

  public final Window getWindow() {
    return SwingUtilities.getWindowAncestor(createComponent());
  }
}
