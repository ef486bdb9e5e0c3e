package talvatra;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A message dialog: an icon beside a message, above the buttons the subclass lays out.
 */
public abstract class IconMessagePanel extends ButtonPanel {
  private final Icon icon;
  private final String message;

  public IconMessagePanel(String title, Icon icon, String message) {
    this.title = title;
    this.icon = icon;
    this.message = message;
  }

  public abstract void layout(DialogButtonBar group, MnemonicAssigner assigner);

  public final JComponent findDialogPane() {
    FormPanelBuilder builder = new FormPanelBuilder();
    // Columns: the icon, a gap and the message; one row.
    builder.addRowLeftStretched();
    builder.addRowLeftStretched2();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addComponent(new JLabel(icon), 0, 0, false, false, true, false);
    NoteTextArea text = new NoteTextArea(message);
    // A long message wraps at words, 450 pixels wide.
    if (text.getPreferredSize().width > 450) {
      text.wrapAt(450);
    }
    builder.addComponent(text, 0, 2);
    return builder.panel;
  }

  public final void initButtons(DialogButtonBar group) {
    MnemonicAssigner assigner = MnemonicAssigner.create();
    layout(group, assigner);
    assigner.assignMnemonics();
  }

  /**
   * Adds a button that closes the dialog with the given result index.
   */
  public final void addButton(String label, final int index, DialogResult result, DialogButtonBar group, MnemonicAssigner assigner, boolean isDefault) {
    JButton button = group.addButton(new AppAction(label) {
      public final void perform() {
        setIndex(index);
      }
    }, result);
    if (assigner != null) {
      assigner.addButton(button);
    }
    if (isDefault) {
      group.defaultButton = button;
    }
  }
}
