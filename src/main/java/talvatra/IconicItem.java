package talvatra;

import java.util.Collection;

import javax.swing.Icon;

import org.tmatesoft.svn.core.SVNException;

/**
 * A commit row for one path, shown with an icon.
 */
public abstract class IconicItem implements CommitEntry {
  private final Icon icon;

  public IconicItem(Icon icon) {
    this.icon = icon;
  }

  public final Icon getIcon() {
    return icon;
  }

  public abstract RepositoryPath getPath();

  public abstract String getName();

  /**
   * Prepares the path for the commit and returns the paths to commit with it.
   */
  public abstract Collection collect(LocalPath localPath, ClientFactory clientFactory, TagResult handlerFactory,
                                     ProgressListener listener, ResultCallback callback) throws SVNException;
}
