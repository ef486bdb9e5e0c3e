/*
 * Holds table settings: name, filters, refresh interval, row limit, enabled and collapsed flags,
 * and per-column width arrays. Each setter calls the optional ConfigurationManager's save after
 * the change. The public fields can also be written directly, and such writes do not trigger a
 * save.
 */
package talvatra;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TableLayoutSettings {

  public PathEntry[] filters;
  public String name;
  public long refreshIntervalMillis;
  public int maxRows;
  public boolean collapsed;
  public boolean enabled;

  /**
   * Keys are Integer column ids and values are int arrays. The arrays are stored and returned as
   * given, without copying.
   */
  private Map columnWidths;
  public ConfigurationManager listener;

  public TableLayoutSettings() {
    this(null);
  }

  public TableLayoutSettings(ConfigurationManager listener) {
    this.listener = listener;

    enabled = true;
    maxRows = 0;
    columnWidths = new HashMap();
    collapsed = false;
    // 300000 ms, that is five minutes.
    refreshIntervalMillis = 300000L;
    filters = new PathEntry[0];
    name = "default";
  }

  /**
   * Indexes follow HashMap iteration order, so they are not sorted. An empty map gives an empty
   * array.
   */
  public final int[] getColumnIndexes() {
    int[] columnIndexes = new int[columnWidths.size()];
    int index = 0;
    for (Iterator iterator = columnWidths.keySet().iterator(); iterator.hasNext();) {
      columnIndexes[index++] = ((Integer) iterator.next()).intValue();
    }

    return columnIndexes;
  }

  /**
   * Returns null for an id that was never stored.
   */
  public final int[] getColumnWidths(int columnId) {
    return (int[]) columnWidths.get(new Integer(columnId));
  }

  public final void setName(String name) {
    this.name = name;
    notifyListener();
  }

  public final void setRefreshIntervalMillis(long refreshIntervalMillis) {
    this.refreshIntervalMillis = refreshIntervalMillis;
    notifyListener();
  }

  /**
   * Copies into an array one element longer, so each add costs time in proportion to the filter
   * count. Duplicate filters are kept.
   */
  public final void addFilter(PathEntry filter) {
    PathEntry[] newFilters = new PathEntry[filters.length + 1];
    System.arraycopy(filters, 0, newFilters, 0, filters.length);
    newFilters[newFilters.length - 1] = filter;

    filters = newFilters;
    notifyListener();
  }

  public final void setFilters(PathEntry[] filters) {
    this.filters = filters;
    notifyListener();
  }

  public final void putColumnWidths(int columnId, int[] columnWidths) {
    this.columnWidths.put(new Integer(columnId), columnWidths);
    notifyListener();
  }

  public final void setMaxRows(int maxRows) {
    this.maxRows = maxRows;
    notifyListener();
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
    notifyListener();
  }

  private void notifyListener() {
    if (listener != null)
      listener.save();
  }
}
