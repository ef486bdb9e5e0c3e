/*
 * Move-directory dialog whose operations are MoveOperation instances created with false as the
 * third argument.
 */
package talvatra;

public final class NodeFactory extends MoveDialogBase {
  public NodeFactory(MainWindowController treeController) {
    super(treeController, MoveCopyRenameStrings.getMoveDirectoryTitle(), MoveCopyRenameStrings.getMoveText());
  }
  
  public final MoveOperation createOperation(EntryHolder res, RefreshState url) {
    return new MoveOperation(res, url, false);
  }
}
