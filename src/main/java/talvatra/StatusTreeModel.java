package talvatra;

public final class StatusTreeModel extends AbstractLabelProvider
{
    private final RenderContext context;


    public StatusTreeModel(RenderContext context)
    {
        super(context.key);

        this.context = context;
    }


    public String getNameValue(Object node)
    {
        ListingNode listingNode = (ListingNode) node;
        LogTarget caption = listingNode.name;
        NameKey kind = caption.getKind();

        return context.getText(kind);
    }


    /**
     * Orders nodes by name kind using NameKeyOrder; order true reverses the result. Both arguments
     * must be ListingNodes, or the casts throw.
     */
    public int compare(Object left, Object right, boolean order)
    {
        ListingNode leftNode = (ListingNode) left;
        LogTarget leftCaption = leftNode.name;
        NameKey leftKind = leftCaption.getKind();

        ListingNode rightNode = (ListingNode) right;
        LogTarget rightCaption = rightNode.name;
        NameKey rightKind = rightCaption.getKind();

        return NameKeyOrder.comparator.compare(leftKind, rightKind) * (order ? -1 : 1);
    }
}
