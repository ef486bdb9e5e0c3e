package talvatra;

public final class StatusTreeModel extends AbstractLabelProvider
{
    private final LabelIconSet context;


    public StatusTreeModel(LabelIconSet context)
    {
        super(context.key);

        this.context = context;
    }


    public String formatValue(Object node)
    {
        ListingNode listingNode = (ListingNode) node;
        LogTarget caption = listingNode.name;
        ChangeType kind = caption.getKind();

        return context.getText(kind);
    }


    /**
     * Orders nodes by name kind using ChangeKindComparator; order true reverses the result. Both arguments
     * must be ListingNodes, or the casts throw.
     */
    public int compare(Object left, Object right, boolean order)
    {
        ListingNode leftNode = (ListingNode) left;
        LogTarget leftCaption = leftNode.name;
        ChangeType leftKind = leftCaption.getKind();

        ListingNode rightNode = (ListingNode) right;
        LogTarget rightCaption = rightNode.name;
        ChangeType rightKind = rightCaption.getKind();

        return ChangeKindComparator.INSTANCE.compare(leftKind, rightKind) * (order ? -1 : 1);
    }
}
