/*
 * Copies a set of excluded entries and a map at construction and exposes only the set, read-only.
 * A null set gives an empty one.
 */
package talvatra;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ExclusionRules {
	private final Set excluded = new HashSet();
	private final Map mappings = new HashMap();
	
	public ExclusionRules(Set set, Map map) {
		excluded.clear();
		if(set != null)
			excluded.addAll(set);
		mappings.putAll(map);
	}
	
	public final Set getExcluded() {
		return Collections.unmodifiableSet(excluded);
	}
}
