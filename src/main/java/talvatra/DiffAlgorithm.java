package talvatra;

import java.util.List;

/**
 * Pairs the similar lines of a changed block.
 */
public interface DiffAlgorithm {
  /**
   * Whether the block is small enough for this algorithm.
   */
  boolean isSmallInput(LineArray lines);

  /**
   * The blocks of the lines in order; square ones pair their lines one to one.
   */
  List computeDiff(LineArray lines) throws DiffException;
}
