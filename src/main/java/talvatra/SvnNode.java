package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * A directory row of the repository browser. Its children are listed from the repository on
 * demand; loaded tells whether that has happened.
 */
public class SvnNode extends ContextualItem implements RowNavigator {
  private final List children = new ArrayList();
  private final List files = new ArrayList();
  public boolean loaded;
  public boolean expanded;
  public boolean versioned = true;
  /**
   * Revision and author of the last change, shown after the name.
   */
  public String detail;

  public SvnNode(SvnNode parentNode, RefreshState path) {
    super(parentNode, path);
  }

  public final int getCount() {
    return children.size();
  }

  public final RowNavigator selectIndex(int index) {
    return (RowNavigator)children.get(index);
  }

  /**
   * The number of files.
   */
  public final int getIndex() {
    return files.size();
  }

  public final RowItem getItemAt(int index) {
    return (RowItem)files.get(index);
  }

  public final RowNavigator getParent() {
    return context;
  }

  public String getName() {
    return parent.getName();
  }

  public final RefreshState getPath() {
    return (RefreshState)parent;
  }

  /**
   * Replaces the directories and files and marks the node loaded.
   */
  public final void setChildren(List nodes, List fileNodes) {
    children.clear();
    children.addAll(nodes);
    files.clear();
    files.addAll(fileNodes);
    loaded = true;
  }
}
