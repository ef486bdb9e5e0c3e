/*
 * An action that is enabled only while the main frame has a current item. When run, it asks the
 * acceptor to prepare and stops if that returns false; otherwise it passes a new ViewPanel for the
 * frame to windowContext.indexOf.
 */
package talvatra;

public final class AttachableAction extends TypedAction {

  private final ProjectSettingsAction acceptor;

  public AttachableAction(final ProjectSettingsAction acceptor) {
    this.acceptor = acceptor;

    setName(TagBrowserStrings.getTagBrowserTitle());
    setDescription(TagBrowserStrings.getShowTagBrowserTooltip());
  }

  public final boolean acceptItem(final MainFrame mainFrame) {
    return mainFrame.getCurrentItem() != null;
  }

  public final void processItem(final MainFrame mainFrame) {
    if (!acceptor.prepare(mainFrame)) {
      return;
    }

    mainFrame.windowContext.indexOf(new ViewPanel(mainFrame));
  }

}
