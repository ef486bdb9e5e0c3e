package talvatra;

import java.awt.Dimension;

/**
 * Look of a tool window. The default one cannot be made smaller than 300 by 200.
 */
public final class FrameStyle {
  private static final FrameStyle DEFAULT = new FrameStyle(new Dimension(300, 200));

  public static final FrameStyle getDefault() {
    return DEFAULT;
  }

  public final Dimension minimumSize;

  private FrameStyle(Dimension minimumSize) {
    this.minimumSize = minimumSize;
  }
}
