package talvatra;

import javax.swing.JComponent;

/**
 * Shows the About box: the program's title with version and date over the splash image.
 */
public final class ToolsCommand extends AppAction {
  private final WindowContext window;

  public ToolsCommand(WindowContext window) {
    Preconditions.checkNotNull(window);
    this.window = window;
    setName(DialogStrings.appendEllipsis("About TalvaTra"));
  }

  public final void perform() {
    final DateLabelPanel page = new DateLabelPanel();
    OkCancelDialogPanel dialog = new OkCancelDialogPanel() {
      public JComponent buildPanel() {
        return page.createComponent();
      }
    };
    dialog.title = page.text;
    window.indexOf(dialog);
  }
}
