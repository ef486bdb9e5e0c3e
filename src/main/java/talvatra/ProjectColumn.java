package talvatra;

/**
 * A column that shows the name of a project.
 *
 *
 */
public final class ProjectColumn extends ColumnRenderer
{
    public ProjectColumn()
    {
        super(ProjectManagerStrings.projectNameLabel());
    }


    public final String label(Object a_root)
    {
        // Every value must be a FileRootSettings.
        FileRootSettings root = (FileRootSettings) a_root;
        return root.getRootPath();
    }
}
