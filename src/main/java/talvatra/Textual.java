package talvatra;

/**
 * A value that has a text form and an order, e.g. a revision shown in a column.
 */
public interface Textual extends Comparable {
  String toText();
}
