package talvatra;

public final class ResolvedLocation extends NodeBase {

  private final RefreshCommand context;

  public Descriptor location;

  public ResolvedLocation(Descriptor location, RefreshCommand context) {
    this.context = context;
    this.location = location;
  }

  @Override
  public String getName() {
    TreePath2 basePath = context.getResultState();
    // The descriptor path is anchored at ROOT so it can be compared with the result-state path. A
    // null relativeTo means it lies outside that path, and the full path is shown instead.
    TreePath2 absolutePath = TreePath2.of(TreePath2.ROOT, location.getPath());
    // show the path relative to the base path where possible
    TreePath2 displayedPath = absolutePath.relativeTo(basePath) != null ? absolutePath.relativeTo(basePath) : absolutePath;
    return PathUtils.toDisplayPath(displayedPath);
  }

  public void setLocation(Descriptor location) {
    Preconditions.checkNotNull(location);
    this.location = location;
  }
}
