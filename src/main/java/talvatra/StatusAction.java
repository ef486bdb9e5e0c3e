package talvatra;

import java.util.List;

/**
 * Works on an entry and the items fetched for it, optionally for its subtree too.
 */
public interface StatusAction {
  void process(StatusEntry entry, List related, boolean recursive);
}
