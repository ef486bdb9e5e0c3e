/*
 * Tree model of local directories that loads children lazily. The root's children are the
 * file-system roots, or the children of the only root when there is exactly one. setSelectionModel
 * installs a will-expand listener that reloads a node's children just before it opens.
 * showDirectory walks a path down from the root, loading each level. While it expands and selects,
 * it raises busyCount so the listener skips reloading. Hidden directories are filtered out only on
 * Windows.
 */
package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreePath;

public final class FileTreeModel extends NodeTreeModel {

  private boolean showHidden;

  /**
   * Nonzero while showDirectory drives the tree; loadChildrenIfIdle does nothing while it is above
   * zero.
   */
  private transient int busyCount;

  public static final FileTreeModel create() {
    DirectoryTreeNode t = DirectoryTreeNode.create();

    return new FileTreeModel(t);
  }


  private FileTreeModel(DirectoryTreeNode t) {
    super(t);

    t.setChildren(listChildren(null));
    showHidden = !PlatformInfo.isWindows();
  }

  /**
   * A node counts as a leaf only when its own leaf flag is set and the base model also reports it
   * as a leaf.
   */
  public final boolean isLeaf(Object o) {
    DirectoryTreeNode t;

    if ((t = (DirectoryTreeNode) o).leaf) {
      if (super.isLeaf(o)) {
        return true;
      }
    }

    return false;
  }

  public final void setSelectionModel(ContextMenuTree kq) {
    super.setSelectionModel(kq);
    kq.addTreeWillExpandListener(
        new TreeWillExpandListener() {
          public final void treeWillExpand(TreeExpansionEvent event) {
            TreePath path;
            DirectoryTreeNode lastPathComponent = (DirectoryTreeNode) (path = event.getPath()).getLastPathComponent();

            FileTreeModel.loadIfIdle(FileTreeModel.this, lastPathComponent);
          }

          public final void treeWillCollapse(TreeExpansionEvent event) {
          }
        }
    );
  }

  /**
   * A null argument or a non-directory falls back to the working directory given by the user.dir
   * property.
   */
  public final void showDirectory(File file) {
    String absolutePath;
    if (file != null && file.isDirectory()) {
      absolutePath = file.getAbsolutePath();
    } else
      absolutePath = System.getProperty("user.dir");

    DirectoryTreeNode t;

    // Separators are normalised to '/' so that resolvePath can tokenise the path; "/home/u/src"
    // splits into home, u and src.
    t = resolvePath(absolutePath.replace(File.separatorChar, '/'));
    // Passing false increments busyCount; the finally block passes true to decrement it, so
    // expansion below does not reload nodes.
    setBusy(false);
    try {
      TreePath path;

      ContextMenuTree tree;

      (tree = selectionModel).expandPath(path = t.getTreePath());
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
    } finally {
      setBusy(true);
    }
  }

  public final void loadChildren(DirectoryTreeNode t) {
    t.setChildren(listChildren(t.file));

    nodeStructureChanged(t);
  }

  private void loadChildrenIfIdle(DirectoryTreeNode t) {
    if (!isIdle())
      return;
    loadChildren(t);
  }

  /**
   * Reloads the root, then for each token finds the child with that name and loads that child's
   * children. It stops at the first token with no match and returns the deepest node matched, so
   * "/home/u/missing" yields the node for u.
   */
  private DirectoryTreeNode resolvePath(String s) {
    DirectoryTreeNode node;

    loadChildren(node = (DirectoryTreeNode) root);

    StringTokenizer tokenizer;

    DirectoryTreeNode t;

    for (tokenizer = new StringTokenizer(s, "/");
         tokenizer.hasMoreTokens() && (t = findChild(node, tokenizer.nextToken())) != null;
         loadChildren(node = t))
      ;
    return node;
  }

  private static DirectoryTreeNode findChild(DirectoryTreeNode t, String s) {
    Iterator iterator = t.childIterator();

    while (iterator.hasNext()) {
      DirectoryTreeNode t1;

      String name;
      if (FileUtils.namesEqual(name = (t1 = (DirectoryTreeNode) iterator.next()).name, s))
        return t1;
    }
    return null;
  }

  private boolean isIdle() {
    if (busyCount == 0)
      return true;
    return false;
  }

  /**
   * The argument is inverted: false increments the count and true decrements it, and the
   * precondition rejects a decrement below zero.
   */
  private void setBusy(boolean z) {
    if (z) {
      Preconditions.check((busyCount > 0), "method too often called with false");
      busyCount--;
    } else
      busyCount++;
  }

  /**
   * A null directory means the top level, which is listed through listRoots.
   */
  private List listChildren(File file) {
    File[] files;

    if (file != null)
      files = FileUtils.listChildren(file);
    else
      files = listRoots();
    List list = new ArrayList();

    if (files != null) {
      for (int i = 0; i < files.length; i++) {
        File file1 = files[i];

        // At the top level every root is kept when there are several roots. Otherwise, only
        // directories that pass the hidden filter are kept.
        if ((file == null && File.listRoots().length != 1) || ((file1.isDirectory()) && (isVisibleFile(file1))))
          list.add(DirectoryTreeNode.of(file1));
      }
      // Sorted by each node's string form so that siblings appear in a stable order.
      Collections.sort(list, ToStringComparator.getInstance());
    }
    return list;
  }

  private boolean isVisibleFile(File file) {
    if (!showHidden && file.isHidden())
      return false;
    return true;
  }

  /**
   * A single root, as on Unix-like systems, is skipped and its children become the top level.
   */
  private static File[] listRoots() {
    File[] files;
    if ((files = File.listRoots()).length == 1)
      return FileUtils.listChildren(files[0]);
    return files;
  }

  public static final void loadIfIdle(FileTreeModel bv1, DirectoryTreeNode t) {
    bv1.loadChildrenIfIdle(t);
  }
}
