package talvatra;

/**
 * A file row of a DirectoryNode.
 */
public interface FileEntry extends RowItem {
}
