/*
 * Diffs one file's two revisions in its constructor and keeps each changed block as a Focusable.
 * The loaded texts go into a DiffInput. A DiffMergeTask then runs with this object as callback,
 * and its notify methods store the blocks and line differences back into the DiffInput.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The comparison of the two revisions of one file of a change report, with its differences
 * (Focusable, one per changed block, in file order).
 */
public final class ComparisonResult implements ChangeListCallback {
  public final LogTarget target;
  public final DiffInput comparison;
  public final List differences = new ArrayList();

  public ComparisonResult(LogTarget target, Selectable settings, WindowContext store) {
    this.target = target;
    RevisionRange range = target.range;
    CompareContentLoader loader = new CompareContentLoader(range.fromRevision, range.toRevision, store);
    comparison = new DiffInput(new FileStatusStyles(), new StatusStyles(), false, false, loader.leftFormat, loader.rightFormat,
                               new LineBuffer(), new LineBuffer());
    comparison.setTexts(loader.leftText, loader.rightText);
    try {
      new DiffMergeTask(this, comparison, settings.hasSelection(), settings.getValue().filter).performMerge();
    } catch (DiffException e) {
      // A failed diff is reported, and construction goes on with the comparison as it stands.
      store.putTrimmed(e.getMessage(), target.getRoot().toString());
    }

    // Changed blocks are gathered first so that each difference can carry its index and the total.
    // For example, the second of five changed blocks gets index 1 of 5.
    List blocks = new ArrayList();
    for (IndexedItem block = comparison.node.first(); block != null; block = comparison.node.next(block)) {
      if (comparison.isChanged((LinkedNode) block)) {
        blocks.add(block);
      }
    }
    for (int i = 0; i < blocks.size(); i++) {
      LinkedNode block = (LinkedNode) blocks.get(i);
      ChangeType type;
      // A block with no lines on the right is REMOVED, one whose left partner has no lines is
      // ADDED, and any other block is CHANGED.
      if (!TextRange.hasRange(comparison.right, block)) {
        type = ChangeType.REMOVED;
      } else if (!TextRange.hasRange(comparison.left, block.partner)) {
        type = ChangeType.ADDED;
      } else {
        type = ChangeType.CHANGED;
      }
      differences.add(new Focusable(range, block, new ItemPosition(type, i, blocks.size())));
    }
  }

  public final void notifyChanged(List blocks, DiffMergeTask task) {
    comparison.setBlocks(blocks);
  }

  public final void notifyChangedWithMap(List blocks, Map lineDifferences, DiffMergeTask task) {
    comparison.setLineDifferences(lineDifferences);
  }
}
