package talvatra;

/**
 * Title of the commit wizard's confirmation page.
 */
public final class CommitResources {
  public static final String getInstance() {
    return "Confirm Commit";
  }
}
