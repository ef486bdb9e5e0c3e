package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * An immutable snapshot of selected working-copy nodes, with queries over the set of their
 * statuses. The constructor copies the list, collects each node's status and notes whether any
 * status is not marked important. Every boolean query answers false for an empty list.
 */
public final class FileTargets {
  public static final FileTargets EMPTY = new FileTargets(Collections.EMPTY_LIST);

  public final List items;
  private final boolean hasUnversioned;
  private final Set kinds = new HashSet();

  public FileTargets(List items) {
    this.items = Collections.unmodifiableList(new ArrayList(items));

    boolean hasUnversioned = false;

    Iterator i = items.iterator();
    while (i.hasNext()) {
      WorkingCopyNode node = (WorkingCopyNode)i.next();
      FileStatus status = node.updateInfo;

      kinds.add(status);

      if (!status.important)
        hasUnversioned = true;
    }

    this.hasUnversioned = hasUnversioned;
  }

  public boolean isSingle() {
    return items.size() == 1;
  }

  public WorkingCopyNode first() {
    return items.isEmpty() ? null : (WorkingCopyNode)items.get(0);
  }

  public int size() {
    return items.size();
  }

  public boolean isUniform() {
    return items.size() > 0 && !hasUnversioned;
  }

  public boolean containsOnly(FileStatus kind) {
    // True when every collected status is kind. For example, statuses {A, A} with kind A pass,
    // while {A, B} fail.
    return items.size() > 0 && Collections.singleton(kind).containsAll(kinds);
  }

  public boolean isCoveredBy(Set kinds) {
    return items.size() > 0 && kinds.containsAll(this.kinds);
  }
}
