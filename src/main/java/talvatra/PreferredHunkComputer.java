package talvatra;

import java.util.List;

/**
 * Compares every line with every other of a small block and pairs the most similar lines in
 * order.
 */
public final class PreferredHunkComputer implements DiffHunkComputer {
  private final DiffAlgorithm algorithm;

  public PreferredHunkComputer(LineEquality lineEquality, ThrowingTask task) {
    algorithm = new DiffBlockComputer(lineEquality, task);
  }

  public final boolean canCompute(LineArray lines) {
    return algorithm.isSmallInput(lines);
  }

  public final List computeRanges(LineArray lines) throws DiffException {
    return algorithm.computeDiff(lines);
  }
}
