package talvatra;

/**
 * A file row of the repository browser, below the directory node it was listed in.
 */
public final class RepositoryFileNode extends ContextualItem implements RowItem {
  public final RelativeName path;

  /**
   * The listing entry: revision, author and size of the file.
   */
  public org.tmatesoft.svn.core.SVNDirEntry entry;

  public RepositoryFileNode(SvnNode directory, RelativeName path) {
    super(directory, path);
    this.path = path;
  }
}
