/*
 * Fixed English texts for the move, copy and rename commands. The three menu labels are the plain
 * verbs passed through DialogStrings.appendEllipsis, so each label and its verb share one source.
 * The other methods return one-line descriptions of the local action, field labels for file,
 * directory and target-directory names, and dialog titles. Titles come in forms for a single file,
 * several files and a directory; only move and copy have a several-files title. Every method is
 * static and returns a constant, with no localisation lookup in this class.
 */
package talvatra;

public final class MoveCopyRenameStrings
{
    /**
     * Built from getMoveText, so changing the verb there changes this label too; the rename and
     * copy labels follow the same rule.
     */
    public static final String getMoveLabel()
    {
        return DialogStrings.appendEllipsis(getMoveText());
    }

    public static final String getRenameLabel()
    {
        return DialogStrings.appendEllipsis(getRenameText());
    }

    public static final String getCopyLabel()
    {
        return DialogStrings.appendEllipsis(getCopyText());
    }

    public static final String getMoveDescription()
    {
        return "Move local file or directory.";
    }

    public static final String getRenameDescription()
    {
        return "Rename local file or directory.";
    }

    public static final String getCopyDescription()
    {
        return "Copy local file or directory.";
    }

    public static final String getCopyText()
    {
        return "Copy";
    }

    public static final String getMoveText()
    {
        return "Move";
    }

    public static final String getRenameText()
    {
        return "Rename";
    }

    public static final String getFileNameLabel()
    {
        return "File Name";
    }

    public static final String getDirectoryNameLabel()
    {
        return "Directory Name";
    }

    public static final String getTargetDirectoryLabel()
    {
        return "Target Directory";
    }

    /**
     * Titles are picked by the caller according to what is selected; nothing here looks at the
     * selection.
     */
    public static final String getMoveFileTitle()
    {
        return "Move File";
    }

    public static final String getCopyFileTitle()
    {
        return "Copy File";
    }

    public static final String getMoveFilesTitle()
    {
        return "Move Files";
    }

    public static final String getCopyFilesTitle()
    {
        return "Copy Files";
    }

    public static final String getMoveDirectoryTitle()
    {
        return "Move Directory";
    }

    public static final String getRenameDirectoryTitle()
    {
        return "Rename Directory";
    }

    public static final String getRenameFileTitle()
    {
        return "Rename File";
    }

    public static final String getCopyDirectoryTitle()
    {
        return "Copy Directory";
    }
}
