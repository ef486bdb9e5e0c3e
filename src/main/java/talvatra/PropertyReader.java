/*
 * Property handler that reads a keyword property for working-copy files and merges it into a
 * FiveStateFlags store. handleProperty parses the value for a file, and applyValue then folds it
 * into store. The first call sets the store directly; later calls merge through applyChanges.
 */
package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.ISVNPropertyHandler;
import org.tmatesoft.svn.core.wc.SVNPropertyData;

public final class PropertyReader implements ISVNPropertyHandler {
  public final FiveStateFlags store;
  private boolean first;
  private ChangeFlags value;

  public PropertyReader() {
    store = new FiveStateFlags();
  }

  public final void handleProperty(File file, SVNPropertyData data) {
    value = KeywordSupport.parseKeywords(SVNPropertyValue.getPropertyAsString(data.getValue()));
  }

  /**
   * URL and revision properties are ignored; only working-copy files contribute.
   */
  public final void handleProperty(SVNURL svnurl, SVNPropertyData data) {
  }

  public final void handleProperty(long l, SVNPropertyData data) {
  }

  public final boolean applyValue() {
    // A file without the property counts as NONE, and the field is cleared so the next file starts
    // without a leftover value.
    ChangeFlags value = this.value != null ? this.value : ChangeFlags.NONE;
    this.value = null;

    if (!first) {
      store.update(value);
      first = true;
      return true;
    }
    return store.applyChanges(value);
  }
}
