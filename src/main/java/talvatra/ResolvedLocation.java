/*
 * A node whose name is a Descriptor's path shown relative to the command's result state where
 * possible, otherwise as an absolute path.
 */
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
    RefreshState basePath = context.getResultState();
    // The path is anchored at ROOT; when relativeTo returns null because it is not under the base,
    // the absolute path is shown.
    RefreshState absolutePath = RefreshState.resolve(RefreshState.ROOT, location.getPath());
    // show the path relative to the base path where possible
    RefreshState displayedPath = absolutePath.relativeTo(basePath) != null ? absolutePath.relativeTo(basePath) : absolutePath;
    return PathUtils.toDisplayPath(displayedPath);
  }

  public void setLocation(Descriptor location) {
    // Null is rejected here.
    Preconditions.checkNotNull(location);
    this.location = location;
  }
}
