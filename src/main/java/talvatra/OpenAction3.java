package talvatra;

/**
 * Lets the user choose the visible columns of the file table and their order.
 */
public final class OpenAction3 extends ContextActionBase {
  private final VisibleColumnsTracker columns;

  public OpenAction3(VisibleColumnsTracker columns) {
    Preconditions.checkNotNull(columns);
    this.columns = columns;
    setName(FileTableTexts.getTableColumnsTitle());
    setDescription(FileTableTexts.getTableColumnsDescription());
  }

  public final boolean accepts(ChangeEvent2 context) {
    return true;
  }

  public final void actionPerformed() {
    ((ProjectContext) this.context).settings.getEnvironment().contains(new RepositoryLayoutPanel(this.columns, false, FileTableTexts.getScanWarning()));
  }
}
