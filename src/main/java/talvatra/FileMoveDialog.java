package talvatra;

/**
 * Move or copy dialog of a single file: a target directory of the working copy and a file name.
 * initializeSource must run before the dialog is shown.
 */
public final class FileMoveDialog extends FileDialogBase {
  private final boolean copy;
  private WorkingCopyNode source;

  public FileMoveDialog(MainWindowController frame, boolean copy) {
    super(frame, copy ? MoveCopyRenameStrings.getCopyFileTitle() : MoveCopyRenameStrings.getMoveFileTitle(), MoveCopyRenameStrings.getFileNameLabel(), copy ? MoveCopyRenameStrings.getCopyText() : MoveCopyRenameStrings.getMoveText());
    this.copy = copy;
  }

  public final void initializeSource(WorkingCopyRef workingCopy, WorkingCopyNode file) {
    source = file;
    initialize(workingCopy, file);
  }

  public final void validateTarget(EntryHolder directory, String name, TextFieldInput field) throws InvalidInputException {
    if (RelativeName.create(directory.path, name).equals(source.target)) {
      throw new InvalidInputException(field, "Please select a different directory.");
    }
  }

  public final SvnCommand createMoveOperation(EntryHolder directory, String name) {
    return new MoveCommand(source, RelativeName.create(directory.path, name), copy);
  }
}
