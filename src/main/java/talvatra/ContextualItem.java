/*
 * Base for items bound to an SvnNode and a parent RepositoryPath, both fixed at construction;
 * getContext returns the node.
 */
package talvatra;

public abstract class ContextualItem extends Object
  implements Contextual {
  public long timestamp;
  public final SvnNode context;
  public final RepositoryPath parent;


  public ContextualItem(SvnNode node, RepositoryPath path) {
    this.context = node;
    this.parent = path;
  }

  public final RowNavigator getContext() {
    return context;
  }
}
