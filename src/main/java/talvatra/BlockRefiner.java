package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * Final touches on the differing blocks of a line diff.
 */
public final class BlockRefiner {
  private BlockRefiner() {
  }

  /**
   * Copies of the aligned blocks, with blocks that touch in both texts merged into one.
   */
  public static List refine(List blocks, ColumnSource source, DiffRangeAligner aligner) {
    List result = new ArrayList(blocks.size());
    for (int i = 0; i < blocks.size(); i++) {
      LineRange block = (LineRange) blocks.get(i);
      result.add(new LineRange(block.startA, block.endA, block.startB, block.endB));
    }
    DiffRangeAligner.coalesceRanges(result);
    return result;
  }

  /**
   * The diff ran on lines with whitespace normalized. This adds a block for each run of paired
   * lines outside the blocks whose texts still differ, in whitespace only.
   */
  public static List refineFurther(List blocks, ColumnSource source) {
    List result = new ArrayList();
    int i = 0;
    int j = 0;
    for (int b = 0; b <= blocks.size(); b++) {
      LineRange block = b < blocks.size() ? (LineRange) blocks.get(b) : null;
      int endA = block != null ? block.startA : source.getRowCount();
      // Lines between two blocks are paired one to one.
      LineRange changed = null;
      for (; i < endA; i++, j++) {
        if (source.getColumnName(i).equals(source.getColumnTooltip(j))) {
          changed = null;
        } else if (changed != null) {
          changed.endA = i;
          changed.endB = j;
        } else {
          changed = new LineRange(i, i, j, j);
          result.add(changed);
        }
      }
      if (block != null) {
        result.add(block);
        i = block.endA + 1;
        j = block.endB + 1;
      }
    }
    DiffRangeAligner.coalesceRanges(result);
    return result;
  }
}
