package talvatra;

import java.util.List;

/**
 * One way to split a changed block into ranges; square ranges pair their lines one to one.
 */
public interface DiffHunkComputer {
  boolean canCompute(LineArray lines);

  List computeRanges(LineArray lines) throws DiffException;
}
