package talvatra;

import java.util.List;

/**
 * Supplies repository roots and per-path entry listings; listing can fail with DiffException.
 */
public interface RepositoryLister {
	LineEquality getRoots();

	List listEntries(String path, String base, ThrowingTask task) throws DiffException;
}
