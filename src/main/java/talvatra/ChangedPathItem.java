/*
 * Wraps a repository path with an icon. Its display name is the path without its first character,
 * and collecting it yields just that path, with no preparation.
 */
package talvatra;

import java.util.Collection;
import java.util.Collections;

import javax.swing.Icon;

/**
 * A path that is already changed in the working copy and needs no preparation.
 */
public final class ChangedPathItem extends IconicItem {
  private final RepositoryPath path;

  public ChangedPathItem(RepositoryPath path, Icon icon) {
    super(icon);
    this.path = path;
  }

  public final RepositoryPath getPath() {
    return path;
  }

  public final String getName() {
    // Drops the leading character, so "/trunk" shows as "trunk" and the root "/" becomes empty and
    // shows as ".".
    String name = path.path.substring(1);
    return name.length() > 0 ? name : ".";
  }

  public final Collection collect(LocalPath localPath, ClientFactory clientFactory, TagResult handlerFactory,
                                  ProgressListener listener, ResultCallback callback) {
    // All arguments are ignored, and the result is a one-element set that cannot be modified.
    return Collections.singleton(path);
  }
}
