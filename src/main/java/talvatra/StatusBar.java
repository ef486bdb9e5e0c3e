package talvatra;

/**
 * The status bar at the bottom of a window.
 */
public final class StatusBar {
  public final StatusBarPanel panel;

  public StatusBar(ApplicationFrame frame) {
    this.panel = new StatusBarPanel();
  }
}
