package talvatra;

/**
 * A fixed-size character buffer of a line buffer, filled from the front.
 */
public final class CharChunk {
  private final LineBuffer source;
  private final int index;
  private final int size;
  private int used;

  public CharChunk(LineBuffer source, int size, int index) {
    source.allocate(index, size);
    this.source = source;
    this.index = index;
    this.size = size;
  }

  public final char[] getChars() {
    return source.get(index);
  }

  public final int getFreeSpace() {
    return size - used;
  }

  /**
   * The data must fit into the free space.
   */
  public final CursorPosition store(char[] data) {
    Preconditions.check(data.length <= getFreeSpace());
    int start = used;
    System.arraycopy(data, 0, getChars(), start, data.length);
    used += data.length;
    return new CursorPosition(this, start, used);
  }
}
