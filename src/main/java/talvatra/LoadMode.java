package talvatra;

/**
 * Which nodes a TreeModelUpdater expands while it loads.
 */
public final class LoadMode {
  public static final LoadMode NEVER = new LoadMode();
  public static final LoadMode FIRST_LEVEL = new LoadMode();
  public static final LoadMode SINGLE = new LoadMode();

  private LoadMode() {
  }
}
