package talvatra;

import java.util.Collection;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNPropertyValue;

/**
 * Sets a property to one fixed value on every entry.
 */
public final class PropertyEdit extends SetPropertyOperation {
  private final String value;

  /**
   * Writes property on a single entry with a client made for this call.
   */
  public static final void apply(StatusEntry entry, ChangeEntry property, LocalPath localPath, ClientFactory clientFactory,
                                 TagResult handlers, ProgressListener progress) throws SVNException {
    clientFactory.createWCClient(handlers.createEventHandler(progress, false)).doSetProperty(
      localPath.fileOf(entry.path), property.name,
      property.value != null ? SVNPropertyValue.create(property.value) : null, false, false, null);
  }

  public PropertyEdit(Collection entries, String name, String value, boolean recursive) {
    super(entries, name, recursive);
    this.value = value;
  }

  public final String transform(String oldValue) {
    return value;
  }
}
