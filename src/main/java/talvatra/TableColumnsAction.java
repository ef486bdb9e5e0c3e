package talvatra;

/**
 * Lets the user choose the visible columns of the file table and their order.
 */
public final class TableColumnsAction extends ContextActionBase {
  private final VisibleColumnsTracker columns;

  public TableColumnsAction(VisibleColumnsTracker columns) {
    Preconditions.checkNotNull(columns);
    this.columns = columns;
    setName(FileTableTexts.getTableColumnsTitle());
    setDescription(FileTableTexts.getTableColumnsDescription());
  }

  public final boolean accepts(ActionContext context) {
    return true;
  }

  public final void actionPerformed() {
    ((ProjectContext) this.context).settings.getEnvironment().contains(new RepositoryLayoutPanel(this.columns, false, FileTableTexts.getScanWarning()));
  }
}
