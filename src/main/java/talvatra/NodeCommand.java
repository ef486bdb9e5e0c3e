/*
 * Base for commands that run processNode on one entry, wrapped in a progress iterator labelled
 * with the command's name. Subclasses supply processNode, and execute drives it through
 * ProgressIterator.
 */
package talvatra;

import java.util.Collections;

import org.tmatesoft.svn.core.SVNException;

public abstract class NodeCommand implements SvnCommand {

  private final EntryHolder node;
  private final String name;


  public NodeCommand(final EntryHolder node, String name) {
    this.node = node;
    this.name = name;
  }

  public abstract void processNode(EntryHolder node, LocalPath targetResolver, ClientFactory factory, TagResult eventHandlerFactory, ChangeTracker changeTracker, ProgressListener monitor) throws SVNException;

  /**
   * Iterates a one-element list, so processNode runs once, and the iterator itself is passed as
   * the monitor so that progress is reported through it.
   */
  public void execute(LocalPath targetResolver, ClientFactory factory, TagResult eventHandlerFactory, ChangeTracker tracker, ProgressListener monitor, ResultCallback resultHandler) throws SVNException {
    final ProgressIterator it = new ProgressIterator(Collections.singletonList(this.node), monitor, this.name);
    for (; it.hasNext();) {
      final EntryHolder sbnode = (EntryHolder) it.next();
      processNode(sbnode, targetResolver, factory, eventHandlerFactory, tracker, it);
    }
  }

}
