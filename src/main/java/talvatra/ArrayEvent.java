/*
 * Event with a RootNode source that carries arrays of items and values; the short constructor
 * passes an empty item array and null values.
 */
package talvatra;

import java.util.EventObject;

public final class ArrayEvent extends EventObject {
  public ModelNode[] items;
  public Object[] values;

  public ArrayEvent(RootNode source) {
    this(source, null, new ModelNode[0], new int[0], null);
  }

  public ArrayEvent(RootNode source, ModelNode item, ModelNode[] items, int[] changes, Object[] values) {
    super(source);
    this.items = items;
    this.values = values;
  }
}
