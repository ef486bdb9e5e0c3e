package talvatra;

/**
 * The svn properties of a file that the file table shows in its own columns.
 */
public final class PropertyBundle {
  public FileType fileType;
  public LineEnding lineEnding;
  public ChangeFlags keywords;
  public boolean needsLock;
  public boolean executable;
}
