package talvatra;

/**
 * Labels changed paths in the copy-from column.
 */
public final class ItemLabelProvider extends AbstractLabelProvider
{
    public ItemLabelProvider()
    {
        super(ColumnLabels.copyFromLabel());
    }


    /**
     * Expects a CommitInfo. Gives "decoded copy url (copy revision)", or null when it is no copy.
     */
    public final String formatValue(Object obj)
    {
        CommitInfo passwordsitem;
        RepositoryUrl repositoryurl;
        if ((repositoryurl = (passwordsitem = (CommitInfo) obj).copyPath) == null)
        {
            return null;
        }
        else
        {
            return new StringBuffer().append(repositoryurl.toDecodedString()).
                    append(" (").append(passwordsitem.copyRevision).
                    append(")").
                    toString();
        }
    }

}
