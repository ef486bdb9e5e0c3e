/*
 * Compare action for the log table. It accepts a selection of one or two revisions, works out the
 * url and revision for each end of the comparison, and opens RevisionDiff with them. Any
 * IOException is reported through the context's error handler and logged.
 */
package talvatra;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShowDiffCommand extends ActionFilter {
	private static final Log LOGGER = LogFactory.getLog("talvatra.command.log");

	public ShowDiffCommand() {
		this.setName(LogStrings.getCompareRevisionsTitle());
		this.setIcon(WindowIcons.getCompareIcon());
		this.setDescription(LogStrings.getCompareRevisionsTooltip());
	}

	public final boolean accept(ViewContext context) {
		int size;
		 // Exactly one or two selected entries enable the action; zero, or three and more, do not.
		 if((size = context.getItems().size()) >= 1 && size <= 2) return true;
		return false;
	}

	public final void handle(ViewContext model) {
		List entries;
		if((entries = model.getItems()).isEmpty()) return;

		RepositoryUrl fromUrl;
		long fromRevision;
		RepositoryUrl toUrl;
		long toRevision;
		try {
			if(entries.size() == 1) {
				LogRevision entry;
				// With one entry and toRef set, the from side is toRef at contentLength. Otherwise
				// it is fromRef one revision back, so revision 42 compares fromRef at 41 with
				// fromRef at 42.
				fromUrl = (entry = (LogRevision)entries.get(0)).toRef != null?entry.toRef:entry.fromRef;
				fromRevision = entry.toRef != null?entry.contentLength:entry.revision - 1L;
				toUrl = entry.fromRef;
				toRevision = entry.revision;
			} else {
				List sorted;
				// Two entries are ordered by ValueComparator on a copy, so selection order does
				// not matter. The first entry after sorting becomes the from side.
				Collections.sort(sorted = new ArrayList(entries), new ValueComparator());
				LogRevision after;
				LogRevision before = (LogRevision)sorted.get(0);
				after = (LogRevision)sorted.get(1);
				fromUrl = before.fromRef;
				fromRevision = before.revision;
				toUrl = after.fromRef;
				toRevision = after.revision;
			}

			DocumentView view = model.getSettingsPanel();
			ReportRunner checkedTaskRunner = new ReportRunner(model.repositoryAccess.getSettings().getSettings());
			RevisionDiff.show(fromUrl, fromRevision, toUrl, toRevision, model.getDelegate(), model.getContext(), model.getErrorHandler(), view, checkedTaskRunner);
		} catch (IOException e) {
			IOException caught = e;
			ErrorReporter.reportIOError(e, model.getErrorHandler(), LOGGER);
		}
	}
}
