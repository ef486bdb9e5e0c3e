package talvatra;

/**
 * The pane of a dialog; reset brings it in line with its panel again.
 */
public interface Resettable {
  public abstract void reset();
}
