package talvatra;

/**
 * Titles of wizard pages.
 */
public final class ActionTitles {
  public static final String selection() {
    return "Select Entries";
  }
}
