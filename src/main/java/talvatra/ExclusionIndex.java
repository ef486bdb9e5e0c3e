package talvatra;

import java.util.Collection;
import java.util.Set;

/**
 * An abstract lookup over names and patterns. handleIfPresent forwards a rules object to handle
 * and does nothing when it is null.
 */
public abstract class ExclusionIndex {
  public abstract Set getNames(String enabled);

  public abstract boolean matchesAny(String value, Collection patterns);

  public final void handleIfPresent(ExclusionRules database) {
    if (database == null)
      return;
    handle(database);
  }

  public abstract void handle(ExclusionRules database);
}
