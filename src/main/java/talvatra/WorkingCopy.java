package talvatra;

/**
 * The root row of the repository browser: the repository of a profile at a revision, HEAD for null.
 */
public final class WorkingCopy extends SvnNode {
  public final RepositoryProfile key;
  public final Long revision;
  /**
   * The message of the last failed listing, or null.
   */
  public String error;
  /**
   * Shown instead of "Scanning" while the root is not loaded; null for none.
   */
  public String label;

  public WorkingCopy(RepositoryProfile key, Long revision) {
    super(null, RefreshState.ROOT);
    this.key = key;
    this.revision = revision;
  }

  public final String getName() {
    return key.getRepository().toDecodedString();
  }
}
