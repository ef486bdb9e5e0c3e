package talvatra;

/**
 * Root of the transaction tree. Instead of the transaction count it can show a message, such as
 * an error, which the renderer marks.
 */
public final class RevisionNode extends TransactionNode {
  public NodeTreeModel eventSource;
  public RefreshSettings settings;
  public String message;

  public RevisionNode() {
    super(null);
  }

  public final RefreshSettings getRoot() {
    return settings;
  }

  public final boolean hasCustomLabel() {
    return message != null;
  }

  public final String getName() {
    return message != null ? message : super.getName();
  }
}
