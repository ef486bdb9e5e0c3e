package talvatra;

import org.tmatesoft.svn.core.SVNException;

/**
 * A step that works on a working copy with the given clients, reporting its progress.
 */
public interface Operation {
  void execute(LocalPath root, ClientFactory clientFactory, ProgressListener progress, ResultCallback callback) throws SVNException;
}
