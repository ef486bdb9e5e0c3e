/*
 * Caches up to ten ComparisonResult entries, each holding a diff document and its list of
 * differences for one LogTarget. Entries are matched by identity. The whole cache is dropped
 * whenever the settings' selection flag or selected value differs from what the previous lookup
 * saw.
 */
package talvatra;

import java.util.LinkedList;
import java.util.List;

public final class DocumentCache {

  private static final Log LOG = LogFactory.getLogger("sc.changereport.documentcache");

  private final List entries = new LinkedList();
  private final Selectable settings;
  private final WindowContext store;
  private boolean lastFlag = false;
  /**
   * Together with lastFlag, holds the settings state seen at the last lookup. The first lookup
   * counts as a change unless the settings report false and null.
   */
  private IdentifierStyle lastSource = null;

  public DocumentCache(Selectable settings, WindowContext store) {
    this.settings = settings;
    this.store = store;
  }

  public final DiffInput getDocument(LogTarget target) {
    return this.getEntry(target).comparison;
  }

  public final List getEntries(LogTarget target) {
    return this.getEntry(target).differences;
  }

  private ComparisonResult getEntry(LogTarget target) {
    if(this.isConfigChanged(this.settings)) {
      LOG.trace("Clearing entries due to changed configuration");
      this.entries.clear();
    }

    // Linear search by reference, so an equal but distinct target gets its own entry.
    for(ComparisonResult entry : (List<ComparisonResult>)this.entries) {
      if(entry.target == target) {
        LOG.trace(new StringBuffer().append("Found entry in cache ").append(target.getRoot()).toString());
        return entry;
      }
    }

    ComparisonResult created = new ComparisonResult(target, this.settings, this.store);

    // keep at most 10 entries, dropping the oldest ones first
    while(this.entries.size() >= 10) {
      // Index 0 is the oldest because entries are appended at the end; a cache hit does not move
      // an entry.
      this.entries.remove(0);
    }

    LOG.trace(new StringBuffer().append("Reloading entry ").append(target.getRoot()).toString());
    this.entries.add(created);
    return created;
  }

  private boolean isConfigChanged(Selectable settings) {
    boolean selected = settings.hasSelection();
    if(selected == this.lastFlag && settings.getValue() == this.lastSource) {
      return false;
    } else {
      this.lastFlag = settings.hasSelection();
      this.lastSource = settings.getValue();
      return true;
    }
  }

  public final void clear() {
    this.entries.clear();
  }
}
