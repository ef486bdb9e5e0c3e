/*
 * Selects every row of the main frame's table whose status is in the allowed set, then moves focus
 * to the table. It applies only while the frame has a current item.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SelectFilesAction extends TypedAction {
	/**
	 * Computed once when the class loads: the extended or default status set from the settings,
	 * minus UNCHANGED. A later change to the extended-mode setting does not reach it.
	 */
	private static final Set allowedKinds = FileStatus.minusStates(AppSettings.getInstance().getActionSettings().isExtendedMode() ? FileStatusSets.extendedStates : FileStatusSets.defaultStates,
																   new FileStatus[]{
																	   FileStatus.UNCHANGED
																   });
	
	public SelectFilesAction() {
		setName(CommitSelectionStrings.getTitle());
		setDescription(CommitSelectionStrings.getDescription());
		setKeyStroke(65, 1 | Accelerators.modifierMask);
	}
	
	public final boolean acceptItem(MainFrame jf) {
		if(jf.getCurrentItem() != null)
			return true;
		else
			return false;
	}
	
	public final void processItem(MainFrame jf) {
		List list = new ArrayList();
		ProjectTableModel filemetadata;
		for(Iterator iterator = (filemetadata = jf.getTreeTable().model).getItems().iterator(); iterator.hasNext();) {
			WorkingCopyNode workingcopynode;
			if(allowedKinds.contains((workingcopynode = (WorkingCopyNode) iterator.next()).updateInfo))
				list.add(workingcopynode);
		}

		SelectionTable tablerowmodel;
		TableRows.setSelection(tablerowmodel = jf.getTreeTable().getTableView(), list);
		tablerowmodel.requestFocusInWindow();
	}
}
