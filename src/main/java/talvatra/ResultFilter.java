/*
 * Context action that, when the selection has pending changes, shows a revision dialog seeded with
 * the selection's id and dispatches the chosen revision.
 */
package talvatra;

public final class ResultFilter extends ContextAction2 {
	private final WindowContext context;

	public ResultFilter(WindowContext context)
	{
		Preconditions.checkNotNull(context);
		this.context = context;
		setName(RepositoryBrowserTexts.filterButtonLabel());
	}

	public boolean isApplicable(SelectionContext context)
	{
		return context.hasPendingChanges();
	}

	/**
	 * The parameter context is the selection, while this.context is the window context used to
	 * show the dialog.
	 */
	public void perform(SelectionContext context)
	{
		ShowRevisionDialog panel = new ShowRevisionDialog();
		panel.setRevision(context.getId());

		// Nothing is dispatched when the dialog check returns false.
		if (!this.context.contains(panel)) {
			return;
		}

		context.controller.dispatch(panel.getRevision());
	}
}
