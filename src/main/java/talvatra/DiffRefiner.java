package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Splits each changed block into ranges of similar lines, which pair one to one, and the rest.
 */
public final class DiffRefiner {
  private final ColumnSource sequence;
  private final List blocks;
  private final DiffStrategyChain strategies;

  public DiffRefiner(ColumnSource sequence, List blocks, LineEquality equality, ThrowingTask task) {
    this.sequence = sequence;
    this.blocks = blocks;
    this.strategies = new DiffStrategyChain(equality, task);
  }

  public final List computeRefinedBlocks() throws DiffException {
    List result = new ArrayList();
    for (Iterator i = blocks.iterator(); i.hasNext();) {
      GridRange block = (GridRange) i.next();
      // A block with lines on one side only has nothing to pair.
      if (block.left > block.right || block.top > block.bottom) {
        result.add(block);
        continue;
      }
      String[] leftLines = new String[block.right - block.left + 1];
      for (int j = 0; j < leftLines.length; j++) {
        leftLines[j] = sequence.getColumnName(block.left + j);
      }
      String[] rightLines = new String[block.bottom - block.top + 1];
      for (int j = 0; j < rightLines.length; j++) {
        rightLines[j] = sequence.getColumnTooltip(block.top + j);
      }
      // The ranges are relative to the block, so they are moved to its position.
      for (Iterator k = strategies.computeHunks(new LineArray(leftLines, rightLines)).iterator(); k.hasNext();) {
        GridRange range = (GridRange) k.next();
        range.translate(block.left, block.top);
        result.add(range);
      }
    }
    return result;
  }
}
