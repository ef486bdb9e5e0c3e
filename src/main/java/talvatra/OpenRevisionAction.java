package talvatra;

import java.io.IOException;

/**
 * Compares the selected revision of the logged file with the file in the project's working copy;
 * the working-copy side can be edited and saved.
 */
public final class OpenRevisionAction extends ActionFilter {
	private static final Log LOGGER = LogFactory.getLog("talvatra.command.log");

	private final MainWindowController controller;
	private final RelativeName entry;

	public OpenRevisionAction(MainWindowController controller, RelativeName entry) {
		Preconditions.checkNotNull(controller);
		Preconditions.checkNotNull(entry);
		this.controller = controller;
		this.entry = entry;
		this.setName(LogStrings.getCompareWorkspaceTitle());
		this.setDescription(LogStrings.getCompareWorkspaceTooltip());
	}

	/**
	 * Enabled only when exactly one entry is selected.
	 */
	public final boolean accept(ViewContext context) {
		return context.getItems().size() == 1;
	}

	public final void handle(ViewContext context) {
		if (context.getItems().size() != 1) return;

		LogRevision logEntry = (LogRevision) context.getItems().get(0);
		ReportRunner runner = new ReportRunner(AppSettings.getInstance().getActionSettings().getFileCompareSettings().getSettings());
		try {
			CompareTask.schedule(logEntry.fromRef, logEntry.revision, entry, controller, controller.workspace, context.getErrorHandler(), context.getSettingsPanel(), runner);
		} catch (IOException e) {
			ErrorReporter.reportIOError(e, context.getErrorHandler(), LOGGER);
		}
	}
}
