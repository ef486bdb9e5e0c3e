package talvatra;

import java.util.List;

import org.tmatesoft.svn.core.SVNException;

/**
 * Receives the properties read for an entry, as a list of ChangeEntry.
 */
public interface ResultConsumer {
  void handleProperties(StatusEntry entry, List properties) throws SVNException;
}
