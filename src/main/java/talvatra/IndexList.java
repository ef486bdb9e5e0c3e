package talvatra;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Column indexes of a table model, as Integers.
 */
public final class IndexList extends ArrayList {
  public IndexList() {
  }

  public IndexList(Collection indexes) {
    super(indexes);
  }
}
