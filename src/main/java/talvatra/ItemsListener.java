package talvatra;

import java.util.List;

/**
 * Receives the unversioned and the missing paths a status scan found.
 */
public interface ItemsListener {
  void itemsChanged(List unversioned, List missing);
}
