package talvatra;

import java.util.List;

/**
 * Receives an entry together with the items fetched for it.
 */
public interface StatusListener {
  void handle(StatusEntry entry, List related);
}
