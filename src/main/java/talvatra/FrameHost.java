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
    frame.setVisible(true);
  }

  /**
   * The bounds are kept for the next window of the same kind.
   */
  public final void confirmClose(BaseFrame frame) {
    if (!frame.canClose()) {
      return;
    }
    frame.saveBounds();
    frame.dispose();
    frame.onClosed();
  }
}
