package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Directory node of the local tree. It holds the child directories and the files (WorkingCopyNode)
 * the last scan found below it.
 */
public final class EntryHolder extends StatusEntry implements RowNavigator {
  public static final EntryHolder create(EntryHolder parent, RefreshState path) {
    return new EntryHolder(parent, path);
  }

  /**
   * The same path as StatusEntry.path, typed as a directory.
   */
  public final RefreshState path;
  /**
   * Null until the scan reports on this directory.
   */
  public NodeStatus status;
  public RepositoryUrl url;
  /**
   * True for an svn:externals directory, which is a working-copy root of its own.
   */
  public boolean external;
  private final List children = new ArrayList();
  private final List files = new ArrayList();

  private EntryHolder(EntryHolder parent, RefreshState path) {
    super(parent, path);
    this.path = path;
  }

  public final boolean isWorkingCopy() {
    return false;
  }

  public final void setRepositoryInfo(RepositoryUrl url, boolean external) {
    this.url = url;
    this.external = external;
  }

  /**
   * Returns the live list of child directories.
   */
  public final List getChildren() {
    return children;
  }

  /**
   * Returns the live list of files.
   */
  public final List getFileChildren() {
    return files;
  }

  public final void addChild(StatusEntry child) {
    Preconditions.check(child.parent == this);
    (child.isWorkingCopy() ? files : children).add(child);
  }

  public final void removeChild(StatusEntry child) {
    (child.isWorkingCopy() ? files : children).remove(child);
  }

  /**
   * Runs after a scan, children first: a directory left UNCHANGED becomes INHERITED_MODIFIED when a
   * file or a directory below it has changes. The scan never gives INHERITED_MODIFIED itself, so
   * that state is worked out afresh each time.
   */
  public final void complete(ProgressListener progress) {
    if (status == NodeStatus.INHERITED_MODIFIED) {
      status = NodeStatus.UNCHANGED;
    }
    for (Iterator iterator = children.iterator(); iterator.hasNext();) {
      final EntryHolder child = (EntryHolder) iterator.next();
      child.complete(progress);
      if (status != null && child.status != null) {
        status = NodeStatus.merge(status, child.status);
      }
    }
    for (Iterator iterator = files.iterator(); iterator.hasNext();) {
      final WorkingCopyNode file = (WorkingCopyNode) iterator.next();
      if (status != null && file.updateInfo != null) {
        status = NodeStatus.merge(status, file.updateInfo.category);
      }
    }
  }

  public final int getCount() {
    return children.size();
  }

  public final RowNavigator selectIndex(int i) {
    return (RowNavigator) children.get(i);
  }

  public final int getIndex() {
    return files.size();
  }

  public final RowItem getItemAt(int i) {
    return (RowItem) files.get(i);
  }

  public final RowNavigator getParent() {
    return parent;
  }
}
