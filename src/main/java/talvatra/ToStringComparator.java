package talvatra;

import java.util.Comparator;

/**
 * Comparator that compares the String values of the objects;
 * null counts as the empty string.
 */
public final class ToStringComparator implements Comparator
{
  /**
   * Created lazily without locking; a race can create two instances, which behave the same because
   * the class has no state.
   */
  private static Comparator instance;

  public static final Comparator getInstance()
  {
    if (instance == null)
      instance = new ToStringComparator();

    return instance;
  }

  public final int compare(final Object p_left, final Object p_right)
  {
    final String left = p_left != null ? p_left.toString() : "";
    final String right = p_right != null ? p_right.toString() : "";

    // Equal strings give 0 at once; otherwise FileUtils name ordering decides.
    if (left.equals(right))
      return 0;

    return FileUtils.compareNames(left, right);
  }
}
