/*
 * Computes a two-sided line diff and reports it twice: first the changed blocks, then refined
 * blocks with a per-line map of matched entries. performMerge copies both sides' lines while
 * holding both root-element locks, then builds blocks outside the locks and passes this task to
 * each helper. cancel sets a volatile flag that run turns into a throw.
 */
package talvatra;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DiffMergeTask implements ThrowingTask {
  private final ChangeListCallback listener;
  private final DiffInput sidePair;
  private final RepositoryLister lineMatcher;
  private final boolean ignoreWhitespace;
  private volatile boolean cancelled;

  public DiffMergeTask(ChangeListCallback listener, DiffInput sidePair, boolean ignoreWhitespace, RepositoryLister lineMatcher) {
    this.listener = listener;
    this.sidePair = sidePair;
    this.ignoreWhitespace = ignoreWhitespace;
    this.lineMatcher = lineMatcher;
  }

  /**
   * Returns at once unless cancel was called, in which case it throws PlaceholderPanel.
   */
  public final void run() throws PlaceholderPanel {
    if (cancelled) {
      throw new PlaceholderPanel();
    }
  }

  public final void cancel() {
    this.cancelled = true;
  }

  public final void performMerge() throws DiffException {
    TextLine[] leftLines;
    TextLine[] rightLines;
    DiffSequence sequence;

    // Locks are taken left then right, so the lines, indexes and revision are read as one
    // snapshot; later steps use only the copied arrays.
    synchronized (sidePair.left.rootElement) {
      synchronized (sidePair.right.rootElement) {
        List leftList = sidePair.left.rootElement.getLines();
        List rightList = sidePair.right.rootElement.getLines();
        leftLines = (TextLine[]) leftList.toArray(new TextLine[0]);
        rightLines = (TextLine[]) rightList.toArray(new TextLine[0]);
        int revision = sidePair.info.nextIndex;
        int[] left = toIndexArray(leftLines);
        int[] right = toIndexArray(rightLines);
        sequence = new DiffSequence(revision, left, right, leftLines, rightLines);
      }
    }

    DiffBlockBuilder builder = new DiffBlockBuilder(sequence, ignoreWhitespace, this);
    List changedBlocks = builder.computeMatchingBlocks();

    // The listener first receives the unrefined blocks, then receives them again below as refined
    // blocks together with the conflict map.
    listener.notifyChanged(changedBlocks, this);

    LineEquality equality = lineMatcher.getRoots();
    List refinedBlocks = new DiffRefiner(sequence, changedBlocks, equality, this).computeRefinedBlocks();
    Map conflicts = buildConflictMap(refinedBlocks, sequence.leftLines, sequence.rightLines);

    listener.notifyChangedWithMap(refinedBlocks, conflicts, this);
  }

  private Map buildConflictMap(List refinedBlocks, TextLine[] leftLines, TextLine[] rightLines) throws DiffException {
    Map conflicts = new HashMap();
    for (int i = 0; i < refinedBlocks.size(); i++) {
      GridRange GridRange = (GridRange) refinedBlocks.get(i);
      if (!GridRange.square) {
        continue;
      }
      int leftStart = GridRange.left;
      int rightStart = GridRange.top;
      int leftSpan = GridRange.right - GridRange.left + 1;
      int rightSpan = GridRange.bottom - GridRange.top + 1;
      processRangePair(conflicts, leftLines, rightLines, leftStart, rightStart, leftSpan, rightSpan);
    }
    return conflicts;
  }

  private void processRangePair(Map conflicts, TextLine[] leftLines, TextLine[] rightLines, int leftStart, int rightStart, int leftSpan, int rightSpan) throws DiffException {
    // Both spans must match, or the check fails.
    Preconditions.check(leftSpan == rightSpan);
    for (int offset = 0; offset < leftSpan; offset++) {
      TextLine left = leftLines[leftStart + offset];
      TextLine right = rightLines[rightStart + offset];
      mapLinePair(conflicts, left, right);
    }
  }

  /**
   * Both lines of a pair map to the same entries list, so a lookup by either side gives one
   * result.
   */
  private void mapLinePair(Map conflicts, TextLine left, TextLine right) throws DiffException {
    String leftText = left.getText();
    String rightText = right.getText();
    List entries = lineMatcher.listEntries(leftText, rightText, this);
    conflicts.put(left, entries);
    conflicts.put(right, entries);
  }

  /**
   * Each line must be a SectionElement with a non-negative index, or the cast or the check fails.
   */
  private static synchronized int[] toIndexArray(TextLine[] lines) {
    int[] indexes = new int[lines.length];
    for (int i = 0; i < lines.length; i++) {
      SectionElement element = (SectionElement) lines[i];
      Preconditions.check(element.index >= 0);
      indexes[i] = element.index;
    }
    return indexes;
  }
}
