/*
 * Timed tree entry keyed by one node, held as its single value. Two entries are equal when their
 * nodes share URL, modification time and path.
 */
package talvatra;

import java.text.DateFormat;
import java.util.Date;

public final class RevisionKey extends TimedEntry
{
  public RevisionKey(RootNode root, ModelNode parent, TreeNode2 node)
  {
    super(root, parent, new Object []{ node },
      node.getUrl(), node.getLastModified());
  }

  public final TreeNode2 getNode()
  {
    return (TreeNode2) values[0];
  }

  public boolean equals(Object o)
  {
    // Only an object of exactly this class can be equal; null gives false.
    if ((o == null) || (o.getClass() != RevisionKey.class))
      return false;

    TreeNode2 node1 = ((RevisionKey) o).getNode();
    TreeNode2 node2 = getNode();

    if (!node1.getUrl().equals(node2.getUrl()) ||
        (node1.getLastModified() != node2.getLastModified()) ||
        !node1.getPath().equals(node2.getPath()))
      return false;

    return true;
  }

  public int hashCode()
  {
    TreeNode2 node = getNode();

    // The time enters the hash through its default-locale date-time string. Equal keys share a
    // time and so hash alike; times that format identically also collide.
    return (node.getUrl().hashCode() * 13) +
      (DateFormat.getDateTimeInstance().format(
         new Date(node.getLastModified())).hashCode() * 31) +
      (node.getPath().hashCode() * 79);
  }
}
