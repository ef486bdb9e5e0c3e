package talvatra;

/**
 * A branch or tag directory of the repository, with the revision it was last changed in.
 */
public final class RemoteEntry {
  public final String name;
  public final long revision;
  public final boolean branch;

  public RemoteEntry(String name, long revision, boolean branch) {
    this.name = name;
    this.revision = revision;
    this.branch = branch;
  }
}
