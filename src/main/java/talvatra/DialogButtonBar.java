package talvatra;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * The row of buttons at the bottom of a dialog, right aligned. Buttons with the cancel result sit
 * to the right of the others.
 */
public final class DialogButtonBar {
  private final Box affirmations = Box.createHorizontalBox();
  private final Box cancels = Box.createHorizontalBox();
  private final Box row = Box.createHorizontalBox();

  /**
   * Becomes the root pane's default button when the dialog opens.
   */
  public JButton defaultButton;

  public DialogButtonBar() {
    row.add(Box.createHorizontalGlue());
    row.add(affirmations);
    row.add(cancels);
  }

  public final JButton addButton(AppAction action, DialogResult result) {
    JButton button = ActionFactory.createButton(action);
    Box box = result == DialogResult.cancel ? cancels : affirmations;
    box.add(Box.createHorizontalStrut(AbstractDialogPanel.getSpacing()));
    box.add(button);
    return button;
  }

  public final JComponent getPrimaryLayout() {
    return row;
  }
}
