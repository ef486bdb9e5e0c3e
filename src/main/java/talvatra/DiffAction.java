/*
 * Action that, for a binding holding a log revision, builds a RevisionUpdate from that entry's
 * source URL and revision and passes its task to the binding's renderer.
 */
package talvatra;

public final class DiffAction extends NodeMatchOperation {
  public DiffAction() {
    setName(MessageStrings.changeReportLabel());
    setIcon(WindowIcons.getChangeReportIcon());
    setDescription(MessageStrings.changeReportHint());
  }
  
  /**
   * Available only while the binding has a model.
   */
  public final boolean matches(SelectionBinding binding) {
    return (binding.getModel() != null);
  }
  
  public final void apply(SelectionBinding binding) {
    LogRevision logEntry = binding.getModel();
    // apply checks the model again and does nothing when it is null.
    if (logEntry == null)
      return; 
    RepositoryUrl baseUrl = binding.getModel().fromRef;
    DocumentView uiHandler = binding.getFilter();
    RevisionUpdate revisionUpdate = new RevisionUpdate(baseUrl, logEntry.revision, binding.getSorter(), uiHandler, binding.getColumnModel(), binding.listener);
    RepositoryTask2 task = revisionUpdate.task;
    binding.getRenderer().selectionChanged(task);
  }
}
