/*
 * Immutable holder of a ChangeType item with an index and a count, all fixed at construction.
 */
package talvatra;

public final class ItemPosition
{
    public final ChangeType item;
    public final int index;
    public final int count;

    public ItemPosition(ChangeType item, int index, int count)
    {
        this.item = item;
        this.index = index;
        this.count = count;
    }
}
