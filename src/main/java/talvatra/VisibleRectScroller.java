package talvatra;

import java.awt.Rectangle;

/**
 * Scrolls a view back to its top while keeping its horizontal position.
 */
public final class VisibleRectScroller implements Executable
{
  private final ScrollableView component;
  private final Rectangle visibleRect;

  public VisibleRectScroller(final ScrollableView p_component)
  {
    Preconditions.checkNotNull(p_component);
    component = p_component;
    // The rectangle is captured once, so its x and width come from construction time.
    visibleRect = p_component.getVisibleRect();
  }

  public final void execute()
  {
    visibleRect.y = 0;
    // A one-pixel strip at y = 0 brings the top into view.
    visibleRect.height = 1;
    component.scrollRectToVisible(visibleRect);
  }
}
