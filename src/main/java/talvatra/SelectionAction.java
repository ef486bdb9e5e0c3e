/*
 * List panel with an Add button, built over a SelectionTable and a value editor. Adding goes
 * through lookupItem, which hands the editor's current items to a writer and converts the new
 * value. Add, remove and move buttons are offered only when their switches are on.
 */
package talvatra;

import java.util.Iterator;
import java.util.List;

public class SelectionAction extends ListPanelBase {
	/**
	 * Passes true for the single flag. The short constructor then turns on the three further
	 * switches.
	 */
	public static final SelectionAction createWithDefaults(ComparableTableModel model, CombinedListener combinedlistener, InputFailureHandler inputfailurehandler) {
		return create(model, combinedlistener, inputfailurehandler, true);
	}
	
	public static final SelectionAction create(ComparableTableModel comparabletablemodel, CombinedListener combinedlistener, InputFailureHandler inputfailurehandler, boolean flag) {
		return new SelectionAction(SelectionTable.create(comparabletablemodel), combinedlistener, inputfailurehandler, flag);
	}
	
	public static final SelectionAction createFull(ComparableTableModel comparabletablemodel, CombinedListener combinedlistener, InputFailureHandler inputfailurehandler, boolean flag, boolean flag1,
												   boolean flag2) {
		// The first switch is fixed to true here. The caller's three flags fill the remaining
		// positions.
		return new SelectionAction(SelectionTable.create(comparabletablemodel), combinedlistener, inputfailurehandler, true, flag, flag1, flag2);
	}
	
	public SelectionAction(SelectionTable selectiontable, TransactionVisitor transactionvisitor, InputFailureHandler inputfailurehandler, boolean flag) {
		this(selectiontable, transactionvisitor, inputfailurehandler, flag, true, true, true);
	}
	
	public SelectionAction(SelectionTable selectiontable, TransactionVisitor transactionvisitor, InputFailureHandler inputfailurehandler, boolean flag, boolean flag1, boolean flag2, boolean flag3) {
		super(selectiontable, transactionvisitor, inputfailurehandler, DialogStrings.getAddLabel(), flag, flag1, flag2, flag3);
	}
	
	public void runMoveAction() {
		disableRefresh();
		doAdd();
	}
	
	/**
	 * If lookupItem throws, the error goes to the handler and false is returned. Otherwise the result
	 * and the item count taken before processing go to insertValue.
	 */
	public final boolean tryAdd() {
		disableRefresh();
		int i = editor.getEditor().size();
		Object obj;
		try {
			// Null excludes no item in lookupItem, so every current item is written out.
			obj = lookupItem(null);
		} catch (InvalidInputException validationexception3) {
			failureHandler.handle(validationexception3);
			return false;
		}
		Preconditions.checkNotNull(obj);
		insertValue(obj, i);
		return true;
	}
	
	public final void selectItem(Object obj) {
		editor.setValue(obj);
	}
	
	public final void refreshSelection() {
		editor.commit();
	}
	
	public final void addButtons(List list) {
		// Primary and secondary button lists are filled separately, each button only when its
		// switch is on.
		if(addEnabled)
			list.add(addButton);
	}
	
	public final void addSecondaryButtons(List list) {
		if(removeEnabled)
			list.add(removeButton);
		if(moveEnabled)
			list.add(moveButton);
	}
	
	public final Object lookupItem(Object obj) throws InvalidInputException {
		ValueEditor listeditor;
		ValueWriter valuewriter;
		// The editor serves as its own writer when it is a CombinedListener. Otherwise it must be
		// Fetchable, or the cast fails.
		if((listeditor = editor) instanceof CombinedListener)
			valuewriter = (CombinedListener) listeditor;
		else
			valuewriter = ((Fetchable) listeditor).fetch();
		Iterator iterator = listeditor.getEditor().iterator();
		do {
			if(!iterator.hasNext())
				break;
			Object obj1;
			// Identity, not equals, picks the item to skip. For items A, B, C and obj B, only A
			// and C are written, then B is converted.
			if((obj1 = iterator.next()) != obj)
				valuewriter.write(obj1);
		} while(true);
		return listeditor.convertValue(obj);
	}
	
	/**
	 * Both add paths drop the sort keys first, keeping the row order, so a new row stays where it is put.
	 */
	private void disableRefresh() {
		((SelectionTable) table).getSortedModel().resetRowIndexes(false);
	}
}
