package talvatra;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * The modal dialog that shows a dialog panel. A button of the panel sets its index and hides the
 * dialog; closing the window leaves the index at 0.
 */
public final class ModalDialog extends StackedDialog {
  private final AbstractDialogPanel panel;

  /**
   * Blocks until the dialog is closed. Call it on the event dispatch thread.
   */
  public static final void show(AbstractDialogPanel panel, Window owner) {
    ModalDialog dialog;
    if (owner instanceof JDialog) {
      dialog = new ModalDialog((JDialog) owner, panel);
    } else if (owner instanceof JFrame) {
      dialog = new ModalDialog((JFrame) owner, panel);
    } else {
      dialog = new ModalDialog(panel);
    }

    dialog.setTitle(panel.title);
    dialog.initialize();
    if (panel.location != null) {
      dialog.setLocation(panel.location);
    } else {
      dialog.setLocationRelativeTo(owner);
    }
    dialog.setVisible(true);
    dialog.dispose();
  }

  private ModalDialog(AbstractDialogPanel panel) {
    this.panel = panel;
  }

  private ModalDialog(JFrame owner, AbstractDialogPanel panel) {
    super(owner);
    this.panel = panel;
  }

  private ModalDialog(JDialog owner, AbstractDialogPanel panel) {
    super(owner);
    this.panel = panel;
  }

  public void configureCloseOperation() {
    super.configureCloseOperation();
    setModal(true);
  }

  public void buildLayout() {
    panel.initialize();
    // Clears the result of an earlier showing and lets the panel prepare for this one.
    panel.reset();
    setContentPane(panel.createComponent());
    // The panel's default button needs the root pane, so this runs once the panel is inside.
    panel.onClose();
    pack();
  }
}
