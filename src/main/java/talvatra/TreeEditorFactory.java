/*
 * Copy-directory dialog that passes the copy title and text to MoveDialogBase and, for each node
 * and refresh state, creates a MoveOperation with the flag set to true.
 */
package talvatra;

public final class TreeEditorFactory extends MoveDialogBase {

  public TreeEditorFactory(final MainWindowController context) {
    super(context, MoveCopyRenameStrings.getCopyDirectoryTitle(), MoveCopyRenameStrings.getCopyText());
  }

  public final MoveOperation createOperation(final EntryHolder node, final RefreshState selection) {
    return new MoveOperation(node, selection, true);
  }
}
