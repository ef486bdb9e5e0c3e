package talvatra;

/**
 * A column descriptor that also turns row objects into display text.
 */
public interface ObjectLabeler extends ColumnDescriptor {

    /**
     * Transforms the given object to its String representation.
     *
     * @param source the object to be converted to a label.
     */
    String label(Object source);
}
