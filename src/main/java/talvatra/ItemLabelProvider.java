package talvatra;

/**
 * Labels stored password entries in the copy-from column.
 */
public final class ItemLabelProvider extends AbstractLabelProvider
{
    public ItemLabelProvider()
    {
        super(ColumnLabels.copyFromLabel());
    }


    /**
     * Expects a PasswordItem. Gives "decoded url (user)", or null when no URL is set.
     */
    public final String formatValue(Object obj)
    {
        PasswordItem passwordsitem;
        RepositoryUrl repositoryurl;
        if ((repositoryurl = (passwordsitem = (PasswordItem) obj).url) == null)
        {
            return null;
        }
        else
        {
            return new StringBuffer().append(repositoryurl.toDecodedString()).
                    append(" (").append(passwordsitem.userName).
                    append(")").
                    toString();
        }
    }

}
