package talvatra;

import java.util.Iterator;
import java.util.List;

/**
 * List panel whose add action uses DialogStrings' Add label.
 */
public class SelectionAction extends ListPanelBase {
	public static final SelectionAction createWithDefaults(ComparableTableModel model, CombinedListener combinedlistener, InputFailureHandler inputfailurehandler) {
		return create(model, combinedlistener, inputfailurehandler, true);
	}
	
	public static final SelectionAction create(ComparableTableModel comparabletablemodel, CombinedListener combinedlistener, InputFailureHandler inputfailurehandler, boolean flag) {
		return new SelectionAction(SelectionTable.create(comparabletablemodel), combinedlistener, inputfailurehandler, flag);
	}
	
	public static final SelectionAction createFull(ComparableTableModel comparabletablemodel, CombinedListener combinedlistener, InputFailureHandler inputfailurehandler, boolean flag, boolean flag1,
												   boolean flag2) {
		// Forces the first flag to true and passes the other three through.
		return new SelectionAction(SelectionTable.create(comparabletablemodel), combinedlistener, inputfailurehandler, true, flag, flag1, flag2);
	}
	
	public SelectionAction(SelectionTable selectiontable, TransactionVisitor transactionvisitor, InputFailureHandler inputfailurehandler, boolean flag) {
		// The three remaining flags default to true.
		this(selectiontable, transactionvisitor, inputfailurehandler, flag, true, true, true);
	}
	
	public SelectionAction(SelectionTable selectiontable, TransactionVisitor transactionvisitor, InputFailureHandler inputfailurehandler, boolean flag, boolean flag1, boolean flag2, boolean flag3) {
		super(selectiontable, transactionvisitor, inputfailurehandler, DialogStrings.getAddLabel(), flag, flag1, flag2, flag3);
	}
	
	public void execute() {
		disableRefresh();
		runAction();
	}
	
	/**
	 * If process throws, the error goes to the handler and false is returned. Otherwise the result
	 * and the item count taken before processing go to afterProcess.
	 */
	public final boolean executeChecked() {
		disableRefresh();
		int i = editor.getEditor().size();
		Object obj;
		try {
			obj = process(null);
		} catch (ValidationException3 validationexception3) {
			handler.handle(validationexception3);
			return false;
		}
		Preconditions.checkNotNull(obj);
		afterProcess(obj, i);
		return true;
	}
	
	public final void addItem(Object obj) {
		editor.setValue(obj);
	}
	
	public final void clearItems() {
		editor.commit();
	}
	
	public final void collectOptional(List list) {
		if(addEnabled)
			list.add(addAction);
	}
	
	public final void collectItems(List list) {
		if(removeEnabled)
			list.add(removeAction);
		if(moveEnabled)
			list.add(moveAction);
	}
	
	/**
	 * Writes every item except obj, compared by identity, through the writer, then converts obj.
	 * With a null obj every non-null item is written.
	 */
	public final Object process(Object obj) throws ValidationException3 {
		ListEditor listeditor;
		ValueWriter valuewriter;
		// An editor that is itself a CombinedListener writes directly. Any other editor must be
		// Fetchable to supply a writer.
		if((listeditor = editor) instanceof CombinedListener)
			valuewriter = (CombinedListener) listeditor;
		else
			valuewriter = ((Fetchable) listeditor).fetch();
		Iterator iterator = listeditor.getEditor().iterator();
		do {
			if(!iterator.hasNext())
				break;
			Object obj1;
			if((obj1 = iterator.next()) != obj)
				valuewriter.write(obj1);
		} while(true);
		return listeditor.convertValue(obj);
	}
	
	/**
	 * Both execute paths switch table-model refresh off before doing anything else.
	 */
	private void disableRefresh() {
		((SelectionTable) table).getTableModel().setRefreshEnabled(false);
	}
}
