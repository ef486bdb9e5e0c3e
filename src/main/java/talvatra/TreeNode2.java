/*
 * Getters for a node's name, path, URL, last-modified value and child descriptors.
 */
package talvatra;

public interface TreeNode2 {
  public String getName();

  public long getLastModified();

  public String getPath();

  public String getUrl();

  public Descriptor[] getChildren();
}
