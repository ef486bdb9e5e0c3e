package talvatra;

/**
 * A file row of a TreeNode3.
 */
public interface FileEntry extends RowItem {
}
