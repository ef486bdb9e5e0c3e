/*
 * Rewrites one Subversion property on a collection of working-copy entries. For each entry,
 * execute reads the property's working value, passes it to the subclass's transform, and writes
 * the result back, reporting progress per entry.
 */
package talvatra;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.wc.SVNPropertyData;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Sets a property on each entry to the value transform makes of the entry's current value. A null
 * result deletes the property.
 */
public abstract class SetPropertyOperation implements SvnCommand {
  private final Collection entries;
  private final String name;
  private final boolean recursive;

  public SetPropertyOperation(Collection entries, String name, boolean recursive) {
    this.entries = entries;
    this.name = name;
    this.recursive = recursive;
  }

  public abstract String transform(String value);

  public final void execute(LocalPath localPath, ClientFactory clientFactory, TagResult handlers,
                            ChangeTracker changes, ProgressListener progress, ResultCallback callback) throws SVNException {
    // One working-copy client serves every entry, and its event handler reports to the given
    // progress listener.
    SVNWCClient client = clientFactory.createWCClient(handlers.createEventHandler(progress, false));
    for (Iterator i = new ProgressIterator(entries, progress, "Setting property on {0}"); i.hasNext();) {
      File file = localPath.fileOf(((StatusEntry)i.next()).path);
      SVNPropertyData data = client.doGetProperty(file, name, SVNRevision.WORKING, SVNRevision.WORKING);
      // A property the entry does not have reaches transform as null, so subclasses must handle
      // that case.
      String value = transform(data != null ? SVNPropertyValue.getPropertyAsString(data.getValue()) : null);
      // The recursive flag applies only to this set call; the read above looks at the entry
      // itself.
      client.doSetProperty(file, name, value != null ? SVNPropertyValue.create(value) : null, false, recursive, null);
    }
  }
}
