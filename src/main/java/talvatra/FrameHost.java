package talvatra;

/**
 * Hosts one application window: it shows the window and closes it once the window agrees.
 */
public final class FrameHost implements FrameContext {

  public static final FrameHost create() {
    return new FrameHost();
  }

  private FrameHost() {
  }

  /**
   * Routes the window's close button through confirmClose and shows the window.
   */
  public final void setContent(ApplicationFrame frame) {
    frame.registerCloseListener();
    AppModel.getInstance().registry.addEntry(frame);
    frame.setVisible(true);
  }

  /**
   * The bounds are kept for the next window of the same kind. Closing the last application window
   * ends the application, which saves the settings.
   */
  public final void confirmClose(BaseFrame frame) {
    if (!frame.canClose()) {
      return;
    }
    frame.saveBounds();
    frame.dispose();
    frame.onClosed();
    if (frame instanceof ApplicationFrame) {
      AppModel.getInstance().registry.removeEntry((ApplicationFrame) frame);
    }
    if (!AppModel.getInstance().registry.isEmpty()) {
      return;
    }
    ApplicationController.getInstance().exit();
  }
}
