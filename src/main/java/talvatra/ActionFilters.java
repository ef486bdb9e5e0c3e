package talvatra;

/**
 * Name and description of the Smart Move action.
 */
public final class ActionFilters {
  public static final String source() {
    return DialogStrings.appendEllipsis(SelectionStrings.getTitle());
  }

  public static final String target() {
    return "Records files moved or renamed outside Subversion as moves.";
  }
}
