package talvatra;

/**
 * The compare options that decide how lines are matched: whether whitespace is ignored, and
 * which identifiers the inner-line comparison uses.
 */
public interface Selectable {
  /**
   * Whether whitespace is ignored.
   */
  boolean hasSelection();

  IdentifierStyle getValue();
}
