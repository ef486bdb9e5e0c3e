package talvatra;

/**
 * An int array indexed from -size - 1 to size + 1, for the diagonals of a diff search.
 */
public final class OffsetArray {
  private final int[] values;
  private final int offset;

  public OffsetArray(int size) {
    offset = size + 1;
    values = new int[2 * size + 3];
  }

  public final int get(int index) {
    return values[index + offset];
  }

  public final void set(int index, int value) {
    values[index + offset] = value;
  }
}
