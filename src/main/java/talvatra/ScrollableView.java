package talvatra;

import java.awt.Rectangle;

/**
 * A view that can tell and change which part of it is visible.
 */
public interface ScrollableView {
  Rectangle getVisibleRect();

  void scrollRectToVisible(Rectangle rect);
}
