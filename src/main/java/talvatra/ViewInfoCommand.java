/*
 * An action, labelled with the licence-info title plus an ellipsis, that hands a new FileInfoPanel
 * to its window context when performed.
 */
package talvatra;

/**
 * Shows the licence information.
 */
public final class ViewInfoCommand extends AppAction {
  private final WindowContext context;

  public ViewInfoCommand(WindowContext context) {
    Preconditions.checkNotNull(context);
    this.context = context;
    setName(DialogStrings.appendEllipsis(LicenseInfoStrings.getTitle()));
  }

  public final void perform() {
    context.indexOf(new FileInfoPanel());
  }
}
