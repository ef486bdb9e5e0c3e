package talvatra;

/**
 * Decides whether two differing lines are alike enough to be shown as a changed pair.
 */
public interface LineEquality {
  boolean isSimilar(String first, String second, ThrowingTask task) throws DiffException;
}
