package talvatra;

/**
 * What a log shows: the revisions it starts from, whether it stops on copies (recursive) and how
 * many entries it holds at most, 0 meaning all.
 */
public final class RevisionTarget {
  public final RepositoryTask target;
  public final boolean recursive;
  private final long limit;

  public RevisionTarget(RepositoryTask target, boolean recursive, long limit) {
    Preconditions.checkNotNull(target);
    this.target = target;
    this.recursive = recursive;
    this.limit = limit;
  }

  public final long getRevision() {
    return this.limit;
  }
}
