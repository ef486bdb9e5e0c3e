package talvatra;

/**
 * Told which renderer colours the view.
 */
public interface ColorStyleProvider {
  void setColorSource(ColorRenderer renderer);
}
