package talvatra;

import java.util.Collection;

import org.tmatesoft.svn.core.SVNException;

/**
 * Receives the status collectors of a scan and applies them to the local tree.
 */
public interface ChangeProcessor {
  /**
   * Whether the tree state the processor leaves is the full one, with file properties.
   */
  boolean isActive();

  /**
   * Whether the scan must also ask the repository for remote status.
   */
  boolean isComplete();

  void process(Collection collectors, EntryHolder root) throws SVNException;
}
