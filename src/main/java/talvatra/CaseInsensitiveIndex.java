/*
 * Index of excluded named groups keyed by lower-cased name, so lookups and matches ignore case.
 * handle fills the map from an exclusion rule set, and getNames returns the groups stored under a
 * pattern's lower-cased form.
 */
package talvatra;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class CaseInsensitiveIndex extends ExclusionIndex
{
  private final MultiValueMap index = new MultiValueMap();

  public final void handle(ExclusionRules excludeSet) {
    for (NamedGroup groupExcludeNode : (Set<NamedGroup>) excludeSet.getExcluded()) {
      index.add2(groupExcludeNode.name.toLowerCase(), groupExcludeNode);
    }
  }

  /**
   * Every candidate is lower-cased, so "Foo" matches "FOO".
   */
  public final boolean matchesAny(String pattern, Collection toSearch) {
    Set toSearchPatterns = new HashSet();
    for (String stringToSearch : (Collection<String>) toSearch) {
      toSearchPatterns.add(stringToSearch.toLowerCase());
    }
    return toSearchPatterns.contains(pattern.toLowerCase());
  }

  public final Set getNames(String pattern) {
    return index.get(pattern.toLowerCase());
  }
}
