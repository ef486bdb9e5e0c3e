package talvatra;

/**
 * The table that shows a table model.
 */
public interface RenderContext {
  public static final int DEFAULT_MODE = 0;
}
