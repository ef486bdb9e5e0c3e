package talvatra;

/**
 * The words of a text and their character offsets; ids has one more entry, the text length.
 */
public final class ArrayPair {
  public final String[] names;
  public final int[] ids;

  public ArrayPair(String[] names, int[] ids) {
    this.names = names;
    this.ids = ids;
  }
}
