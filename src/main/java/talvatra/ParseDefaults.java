package talvatra;

/**
 * Decides which nested objects a walk over a stored object graph enters: those written in full,
 * not those only referenced.
 */
public final class ParseDefaults {
  private static final ParseDefaults DEFAULT = new ParseDefaults();

  public static ParseDefaults getDefault() {
    return DEFAULT;
  }

  public boolean accepts(EntryFactory factory) {
    return !factory.reference;
  }
}
