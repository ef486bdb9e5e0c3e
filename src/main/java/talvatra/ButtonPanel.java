/*
 * Lays a dialog out as a grid with a stretched middle column between left and right inset columns.
 * The subclass pane goes at the top, then a spacer row, then the button bar. Subclasses supply the
 * pane through findDialogPane and fill the lazily created DialogButtonBar in initButtons, which
 * runs on the first getButtons call.
 */
package talvatra;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A panel that consists of a main content panel and a bottom row with buttons.
 */
public abstract class ButtonPanel extends AbstractDialogPanel {
  private final FormPanelBuilder panel = new FormPanelBuilder();
  private DialogButtonBar buttons;

  public ButtonPanel() {
  }

  public final JComponent createComponent() {
    return this.panel.panel;
  }

  public final void onClose() {
    // The component must already sit in a window with a root pane, because the bar's default
    // button is set on that root pane.
    JButton defaultButton = getButtons().defaultButton;
    createComponent().getRootPane().setDefaultButton(defaultButton);
  }

  public abstract JComponent findDialogPane();

  public abstract void initButtons(DialogButtonBar group);

  public final void build() {
    DialogButtonBar group = getButtons();

    Insets content = DialogSpaces.getCurrent().dialogInsets;

    // Three columns
    this.panel.addRowLeftStretched(content.left);
    // Both the dialog pane and the button bar are placed in this middle column.
    int mainColumn = this.panel.addRowRightStretched();
    this.panel.addRowLeftStretched(content.right);

    this.panel.addRowLeft(content.top);
    int row = this.panel.addRowRight();
    this.panel.addComponent(findDialogPane(), row, mainColumn);
    this.panel.addRowLeft(getSpacing());

    // Add buttons that are stretched across the bottom
    int buttonRow = this.panel.addRowLeft();
    this.panel.addComponent(group.getPrimaryLayout(), buttonRow, mainColumn);

    this.panel.addRowLeft(content.bottom);
  }

  public final DialogButtonBar getButtons() {
    if (this.buttons == null) {
      this.buttons = new DialogButtonBar();
      initButtons(this.buttons);
    }
    return this.buttons;
  }

}
