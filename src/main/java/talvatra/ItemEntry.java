/*
 * Holder of three final fields: a name, a stream source and an output stream source.
 */
package talvatra;

public final class ItemEntry
{
  public final String name;
  public final StreamSource source;
  public final OutputStreamSource kind;

  public ItemEntry(String name, StreamSource source, OutputStreamSource kind) {
    this.name = name;
    this.source = source;
    this.kind = kind;
  }
}
