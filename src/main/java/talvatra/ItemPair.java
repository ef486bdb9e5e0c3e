/*
 * An immutable pair of two text lines, both checked non-null at construction, returned as the
 * primary and secondary lines of the PairProvider.
 */
package talvatra;

public final class ItemPair
    implements PairProvider
{
    private final TextLine first;
    private final TextLine second;

    public ItemPair(TextLine first, TextLine second)
    {
        Preconditions.checkNotNull(first);
        Preconditions.checkNotNull(second);

        this.first = first;
        this.second = second;
    }

    public final TextLine getPrimary()
    {
        return first;
    }

    public final TextLine getSecondary()
    {
        return second;
    }
}
