package talvatra;

/**
 * A checkable action that shows or hides one kind of file in the main window's table. The choice
 * is kept in the open project's view settings.
 */
public abstract class ToggleOptionSpec extends ContextActionBase {

  public abstract void setOptionValue(FileListFilter options, TreeTablePanel panel, boolean value);

  public abstract boolean getOptionValue(FileListFilter options);

  public ToggleOptionSpec() {
    setCheckable(true);
  }

  /**
   * Enabled while a project is open; the check mark follows that project's setting.
   */
  public final boolean accepts(ActionContext context) {
    MainFrame frame = ((ProjectContext) context).settings.options;
    if (frame.getCurrentItem() == null) {
      return false;
    }
    setChecked(getOptionValue(frame.getCurrentItem().getFileFilter()));
    return true;
  }

  /**
   * The check mark is already toggled here; the table is listed again with the new setting.
   */
  public final void actionPerformed() {
    MainFrame frame = ((ProjectContext) this.context).settings.options;
    setOptionValue(frame.getCurrentItem().getFileFilter(), frame.getTreeTable(), isChecked());
    frame.getTreeTable().onTreeSelectionChanged(true);
  }
}
