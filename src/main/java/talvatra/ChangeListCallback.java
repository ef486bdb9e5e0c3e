package talvatra;

import java.util.List;
import java.util.Map;

/**
 * Receives the results of a DiffMergeTask: first the changed blocks, then the refined blocks with
 * the inner-line differences of each paired line.
 */
public interface ChangeListCallback {
  void notifyChanged(List blocks, DiffMergeTask task);

  void notifyChangedWithMap(List blocks, Map lineDifferences, DiffMergeTask task);
}
