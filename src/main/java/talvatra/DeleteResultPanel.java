/*
 * Dialog panel that shows a one-line result after a delete: showDeleted writes "Deleted" plus the
 * node path with its prefix stripped into a text area, and getMessage reads it back.
 */
package talvatra;

import javax.swing.JComponent;

/**
 * The panel showing the result of a successful delete action.
 */
public final class DeleteResultPanel extends OkCancelDialogPanel {
  private final TextAreaField label;

  public DeleteResultPanel() {
    this.label = TextAreaFactory.create();

    this.title = RepositoryBrowserTexts.removeLabel();
  }

  public final JComponent buildPanel() {
    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowRight(30);

    builder.addEditor(this.label, 0, 0, 2, 1);

    return builder.panel;
  }

  public final void showDeleted(RepositoryPath node) {
    // For a node whose stripped path is trunk/a.txt, the text becomes "Deleted trunk/a.txt".
    String message = "Deleted " + NodeUtils.stripPrefix(node);
    this.label.setText(message);
  }

  public final String getMessage() {
    return this.label.getText();
  }
}
