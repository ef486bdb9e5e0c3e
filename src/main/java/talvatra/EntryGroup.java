/*
 * Groups a name, path and LabelIconSet with its own list of children; the constructor copies the
 * given list's elements, so later changes to the caller's list do not show here.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

public final class EntryGroup {

  public final List children = new ArrayList();

  public final String name;
  public final String path;
  public final LabelIconSet origin;

  public EntryGroup(String name, String path, LabelIconSet origin, List children) {
    Preconditions.checkNotNull(name);
    Preconditions.checkNotNull(path);
    Preconditions.checkNotNull(origin);

    this.name = name;
    this.path = path;
    this.origin = origin;

    this.children.addAll(children);
  }

}
