/*
 * Window that lists the revisions of one log, filters them as the user types and shows the full
 * message of the selected revision in a second pane. showLog turns raw LogEntryData into
 * LogRevision rows, follows the path each time a revision remaps it, sets the title, then
 * refreshes the table. The table was given this window as its item source, and getItems answers
 * with the rows that match the filter text. setBusy switches the table and the menu tools
 * together.
 */
package talvatra;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

public final class LogWindow extends ToolFrame implements ItemProvider {
	public final ClientFactory workspace;
	public final DocumentView context;
	public final FilteredItemTable logTable;
	/**
	 * Runs the compare tasks started from this log.
	 */
	public final OperationExecutor delegate;
	private final MainMenuBuilder menus;
	/**
	 * Null until showLog first runs; until then getItems returns an empty list.
	 */
	private List entries;

	/**
	 * Orientation 1 is JSplitPane.HORIZONTAL_SPLIT, so the revision pane sits left of the message
	 * pane. Resize weight 1.0 gives all extra width to the revision pane.
	 */
	public static final JComponent createLogPane(FilteredItemTable table,ColumnCollection columns){
		JComponent view1=createTopPane(table,columns);
		JComponent view2=createDetailPane(table,columns);
		JSplitPane splitPane;
		(splitPane=new JSplitPane(1,view1,view2)).setResizeWeight(1.0D);
		return splitPane;
	}

	public LogWindow(ClientFactory workspace,DocumentView context,SettingsListener access,MainWindowController controller,RelativeName name){
		super(context,FrameStyle.getDefault(),new ModalTaskRunner(context.getDocument()));
		this.workspace=workspace;
		this.context=context;
		this.delegate=new ModalTaskRunner(context.getDocument());
		this.logTable=new FilteredItemTable(this,LogStrings.getSearchAuthorTitle(),new ColumnDescriptor[]{new RevisionSortKey(),new LogDateColumn(),new EntryRenderer(),new LogMessageColumn(),new LogUrlColumn()},false);
		this.logTable.list.visibleRowCount=15;
		this.menus=new MainMenuBuilder(this,access,controller,name);
		// The table and the menu tools start enabled only when the action settings flag is on.
		this.setBusy(AppSettings.getInstance().getActionSettings().isEnabled());
		this.initialize();
	}

	public final JMenuBar createMenuBar(){
		return this.menus.createMenuBar();
	}

	public final ToolBarModel createToolBar(){
		return this.menus.createLogTab();
	}

	public final JComponent createContentPane(){
		return createLogPane(logTable,new ColumnCollection());
	}

	/**
	 * true enables both the table and the menu tools; false disables both.
	 */
	public final void setBusy(boolean busy){
		this.logTable.setEnabled(busy);
		this.menus.setToolsEnabled(busy);
	}

	public final List getItems(String text){
		if(this.entries==null) return Collections.EMPTY_LIST;
		// An empty filter returns a read-only view of every entry rather than a copy.
		if(text.length()==0) return Collections.unmodifiableList(this.entries);
		// The filter is lowercased once here, and each message and author is lowercased per check,
		// so letter case never affects a match.
		String lowerFilter=text.toLowerCase();
		List result=new ArrayList(this.entries.size());
		Iterator iterator=this.entries.iterator();
		while(iterator.hasNext()) {
			LogRevision entry;
			// An entry is kept when either its message or its author matches.
			int matched=!matches((entry=(LogRevision)iterator.next()).message,lowerFilter)&&!matches(entry.author,lowerFilter)?0:1;
			if(matched!=0) result.add(entry);
		}
		return result;
	}

	public final void showLog(RepositoryUrl url,List list){
		// entries is replaced wholesale; a null url leaves the list empty and keeps the old title.
		this.entries=buildEntries(list,url);
		if(url!=null) this.setTitle(LogStrings.getCompareLogTitle(url.getName()));
		this.logTable.refresh();
		this.setVisible(true);
	}

	private static boolean matches(String text,String filter){
		return TextUtils.containsText(text.toLowerCase(),filter);
	}

	private static List buildEntries(List list, RepositoryUrl url){
		List sorted;
		// Sorts a copy, leaving the caller's list untouched, then reverses the comparator's order.
		Collections.sort(sorted=new ArrayList(list),new LogEntryDataComparator());
		Collections.reverse(sorted);
		// No entries and no starting url both give an empty list.
		if(sorted.isEmpty()) return Collections.EMPTY_LIST;
		RepositoryUrl currentUrl=url;
		if(url==null) return Collections.EMPTY_LIST;
		List result=new ArrayList();
		Iterator iterator=sorted.iterator();
		while(iterator.hasNext()) {
			LogEntryData entry;
			TimestampedNode timestamped;
			// currentUrl tracks the path through the log. Each entry is recorded against the
			// current path; when its changed paths map that path elsewhere, the new path is
			// recorded too and used for every later entry. Example: starting at A, entry 1 has no
			// mapping (A, null, -1), entry 2 maps A to B (A, B, its timestamp), and entry 3 is
			// recorded against B.
			RepositoryUrl mappedUrl = (timestamped=new UrlMapping((entry=(LogEntryData)iterator.next()).getChangedPaths()).findMapping(currentUrl))!=null?timestamped.node:null;
			long timestamp=timestamped!=null?timestamped.timestamp:-1L;
			result.add(new LogRevision(entry.revision,entry.author,entry.date,entry.message,currentUrl,mappedUrl,timestamp));
			if(mappedUrl!=null) {
				currentUrl=mappedUrl;
			}
		}
		return result;
	}

	private static JComponent createDetailPane(FilteredItemTable table,ColumnCollection columns){
		final JTextArea textArea;
		(textArea=new JTextArea()).setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		table.addChangeListener(new ResultListener(){
			public final void handle(ItemSelectionModel event){
				LogRevision entry;
				// Clears the text whenever getSingleItem gives null.
				if((entry=(LogRevision)event.getSingleItem())!=null) textArea.setText(entry.message);
				else textArea.setText(null);
			}
		});
		SizedScrollPane scrollPane=SizedScrollPane.create(textArea,new Dimension(150,50));
		return new TitledPane(ColumnLabels.commitMessageLabel(),null,scrollPane,columns);
	}

	private static JComponent createTopPane(FilteredItemTable table, ColumnCollection columns){
		// The first row starts selected.
		SelectionTable selectionTable;
		(selectionTable=table.list).setRowSelected(0,true);
		TextFieldEditor editor;
		(editor=table.textField).setColumnCount(20);
		ClearFilterAction showAllAction;
		(showAllAction=new ClearFilterAction(LogStrings.getShowAllLabel(),table)).setIcon(WindowIcons.getSmallClearIcon());
		FormPanelBuilder formBuilder;
		(formBuilder=new FormPanelBuilder()).addRowLeftStretched();
		formBuilder.addRowLeftStretched3();
		formBuilder.addRowLeftStretched();
		formBuilder.addRowLeftStretched3();
		formBuilder.addRowLeftStretched();
		formBuilder.addRowRight();
		// The filter field goes at (0,0) and the clear-filter button at (0,4) of the layout
		// declared above.
		formBuilder.addComponent(editor.createComponent(),0,0);
		formBuilder.addComponent(ActionFactory.createIconButton(showAllAction),0,4);
		return new TitledPane(ColumnLabels.revisionsLabel(),formBuilder.panel,TableScrollPane.create(selectionTable),columns);
	}

}
