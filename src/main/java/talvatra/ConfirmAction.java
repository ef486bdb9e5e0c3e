/*
 * Context action that opens a ReportRunnerDialog built from location and settings, and runs the
 * updater task only when the window context reports the dialog as confirmed. It accepts every
 * context and is enabled from construction.
 */
package talvatra;

/**
 * Shows a dialog and runs the task once the dialog has been confirmed.
 */
public final class ConfirmAction extends ContextActionBase {
	private final Task updater;
	private final ReportRunner location;
	private final InputFailureHandler settings;
	private final WindowContext confirmer;

	public ConfirmAction(Task updater, ReportRunner location, InputFailureHandler settings,
						 WindowContext confirmer) {
		Preconditions.checkNotNull(updater);
		Preconditions.checkNotNull(location);
		Preconditions.checkNotNull(settings);
		Preconditions.checkNotNull(confirmer);

		this.updater = updater;
		this.location = location;
		this.settings = settings;
		this.confirmer = confirmer;
		setName(ActionLabels.getConfirmActionName());
		setEnabled(true);
	}

	public final boolean accepts(ActionContext event) {
		return true;
	}

	/**
	 * A new dialog is built on each call, so no input carries over between runs.
	 */
	public final void actionPerformed() {
		//
		//	show the dialog
		//
		ReportRunnerDialog dlg = new ReportRunnerDialog(location, settings);
		// A false result is treated as cancel and leaves the task unrun.
		if (!confirmer.contains(dlg)) {
			return;
		}

		updater.run();
	}
}
