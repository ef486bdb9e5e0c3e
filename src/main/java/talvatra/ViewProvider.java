package talvatra;

/**
 * A diff view made of editor viewports.
 */
public interface ViewProvider {

  public abstract FocusGroup getModel();

  /**
   * The counterpart of the given range in the given viewport, or null when it has none.
   */
  public abstract PairProvider resolve(EditorViewport viewport, PairProvider range);
}
