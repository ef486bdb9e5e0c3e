package talvatra;

/**
 * The host of a frame: it decides about closing the frame.
 */
public interface FrameContext {
  /**
   * Asks the frame whether it may close and closes it when it may.
   */
  void confirmClose(BaseFrame frame);
}
