package talvatra;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * A node of the directory tree. The root has no file; its children are the file system roots.
 */
public final class DirectoryTreeNode extends ChildNode {
  public final File file;

  /**
   * The name matched against the parts of a path.
   */
  public final String name;

  public final String label;

  public final boolean leaf;

  /**
   * Set for the root directory of a working copy.
   */
  public final boolean highlighted;

  public static final DirectoryTreeNode create() {
    return new DirectoryTreeNode(null, "", DialogStrings.getComputer());
  }

  /**
   * A file system root such as "C:\" has no name of its own; its path without the separator is
   * used.
   */
  public static final DirectoryTreeNode of(File file) {
    String name = file.getName();
    if (name.length() == 0) {
      name = file.getPath();
      if (name.endsWith(File.separator) && name.length() > 1) {
        name = name.substring(0, name.length() - 1);
      }
      return new DirectoryTreeNode(file, name, file.getPath());
    }
    return new DirectoryTreeNode(file, name, name);
  }

  private DirectoryTreeNode(File file, String name, String label) {
    this.file = file;
    this.name = name;
    this.label = label;
    this.leaf = file != null && !file.isDirectory();
    this.highlighted = file != null && new File(file, StatusUtil.ADMIN_DIR_NAME).isDirectory();
  }

  /**
   * Replaces the children by the given nodes.
   */
  public final void setChildren(List nodes) {
    while (getChildCount() > 0) {
      removeChild(getChildAt(0));
    }
    int index = 0;
    for (Iterator i = nodes.iterator(); i.hasNext();) {
      insertChild(index++, (ChildNode) i.next());
    }
  }

  public final String toString() {
    return label;
  }
}
