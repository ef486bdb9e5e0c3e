package talvatra;

import java.util.Collection;

import javax.swing.Icon;

import org.tmatesoft.svn.core.SVNException;

/**
 * The new path of a file moved outside Subversion: it is scheduled as a copy of the old path, so
 * the history is kept. Deleting the old path is a row of its own.
 */
public final class NodeItem extends IconicItem {
  private final WeightedPair pair;

  public NodeItem(WeightedPair pair, Icon icon) {
    super(icon);
    this.pair = pair;
  }

  public final RepositoryPath getPath() {
    return pair.second.path;
  }

  public final String getName() {
    String name = pair.second.path.path.substring(1);
    return name.length() > 0 ? name : ".";
  }

  /**
   * Returns the copied path and its parents that are scheduled for addition.
   */
  public final Collection collect(LocalPath localPath, ClientFactory clientFactory, TagResult handlerFactory,
                                  ProgressListener listener, ResultCallback callback) throws SVNException {
    clientFactory.createMoveClient(handlerFactory.createEventHandler(listener, false))
        .doVirtualCopy(localPath.fileOf(pair.first.path), localPath.fileOf(pair.second.path), false);
    return UnversionedPathAdder.collectUnversionedParents(pair.second.path, localPath, clientFactory);
  }
}
