package talvatra;

import java.util.List;

/**
 * Supplies the items that match a filter text.
 */
public interface ItemProvider {
  public abstract List getItems(String text);
}
