package talvatra;

/**
 * A column of long values, shown as numbers and sorted numerically.
 */
public abstract class LongColumnRenderer extends AbstractLabelProvider {
  public LongColumnRenderer(String title) {
    super(title);
  }

  public abstract long toLong(Object value);

  public String formatValue(Object value) {
    return String.valueOf(toLong(value));
  }

  public final int compare(Object o1, Object o2, boolean ascending) {
    return Comparators.compareIntDirectional(Comparators.compareLongs(toLong(o1), toLong(o2)), ascending);
  }
}
