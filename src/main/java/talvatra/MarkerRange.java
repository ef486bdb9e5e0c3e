package talvatra;

/**
 * Maps the height of an editor onto a marker track: the track starts at row start and is length
 * rows long.
 */
public final class MarkerRange {
  public final int start;
  public final int length;
  private final int height;

  public MarkerRange(int start, int length, int height) {
    this.start = start;
    this.length = length;
    this.height = height;
  }

  /**
   * The track row of the editor position y; e.g. y 50 of height 200 on a track 100 rows long at 10
   * gives 35. The last row of the track is the largest result.
   */
  public final int toRowIndex(int y) {
    if (height <= 0) {
      return start;
    }
    return start + Math.min(length - 1, Math.max(0, (int) ((long) y * length / height)));
  }
}
