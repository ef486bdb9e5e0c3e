/*
 * Index mapping that returns the indices of whichever row source is passed to getIndices.
 */
package talvatra;

public final class IndexMappingDescriptor extends IndexMappingBase {
    public IndexMappingDescriptor(RowSource rowSource) {
        super(rowSource);
    }

    public int[] getIndices(RowSource rowSource) {
        return rowSource.getIndices();
    }
}
