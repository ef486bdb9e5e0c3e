package talvatra;

/**
 * The strip between the panes of a compare window.
 */
public final class ActionButtonsRenderer extends ViewportConnector {
  public ActionButtonsRenderer(ComparePanels panels) {
    super(panels.leftPane, panels.rightPane);
  }
}
