package talvatra;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JSplitPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Shows the log of a repository directory: the revisions, filterable by author or message, and for
 * the selected revision the tree of changed directories and the changed files of the selected
 * directory. The directory is followed across copies.
 */
public final class DirectoryLogWindow extends ToolFrame implements ItemProvider {
	public final ClientFactory context;
	public final DocumentView settings;
	/**
	 * Runs the tasks started from this window; the window stays open while they run.
	 */
	public final OperationExecutor selectionListener;
	public final FilteredItemTable navigationTable;
	public final ColumnList detailTable;
	private final TreePanel directoryTree;
	private final NodeMatchOperation compareFileAction;
	/**
	 * The change report of the selected revision; only the licensed edition has it.
	 */
	private final DiffAction changeReportAction;
	private List entries;

	public DirectoryLogWindow(ClientFactory context,DocumentView settings,SettingsListener access){
		this(context,settings,access,new ModalTaskRunner(settings.getDocument()));
	}

	private DirectoryLogWindow(ClientFactory context,DocumentView settings,SettingsListener access,ModalTaskRunner taskRunner){
		super(settings,FrameStyle.getDefault(),taskRunner);
		this.context=context;
		this.settings=settings;
		this.selectionListener=taskRunner;
		this.navigationTable=new FilteredItemTable(this,MessageStrings.searchAuthorMessagesLabel(),new ColumnDescriptor[]{new RevisionSortKey(),new LogDateColumn(),new EntryRenderer(),new LogMessageColumn(),new RevisionColumn()},true);
		this.navigationTable.list.visibleRowCount=15;
		this.directoryTree=new TreePanel(new ProfileNodeRenderer());
		this.detailTable=ColumnList.of(new ColumnDescriptor[]{
			new AbstractLabelProvider(ColumnLabels.nameLabel()){
				public final String formatValue(Object item){
					return ((CommitInfo)item).getAuthor();
				}
			},
			new AbstractLabelProvider(ColumnTitles.getTypeTitle()){
				public final String formatValue(Object item){
					return String.valueOf(((CommitInfo)item).date);
				}
			},
			new ItemLabelProvider()});
		SelectionTable.create(this.detailTable.model);
		// The selected revision's tree is shown, and the selected directory's files.
		this.navigationTable.addChangeListener(new ResultListener(){
			public final void handle(ItemSelectionModel event){
				LogEntryInfo entry=(LogEntryInfo)event.getSingleItem();
				directoryTree.setSelectedItem(entry!=null?entry.nodeKind:null);
				// The tree keeps its selected row when the revision changes, so the files are read again.
				detailTable.setExcluded(getFiles((LogNode)directoryTree.getSelectedItem()));
			}
		});
		this.directoryTree.getTree().addTreeSelectionListener(new TreeSelectionListener(){
			public final void valueChanged(TreeSelectionEvent e){
				detailTable.setExcluded(getFiles((LogNode)directoryTree.getSelectedItem()));
			}
		});
		this.compareFileAction=new NodeMatchOperation(){
			/**
			 * Enabled for one selected file; it is compared with its copy source, or else with its
			 * previous revision.
			 */
			public final boolean matches(SelectionBinding binding){
				return binding.getTable().files.size()==1;
			}
			public final void apply(SelectionBinding binding){
				if(binding.getTable().files.size()!=1) return;
				CommitInfo file=(CommitInfo)binding.getTable().files.get(0);
				RepositoryUrl fromUrl=file.copyPath!=null?file.copyPath:file.path;
				long fromRevision=file.copyPath!=null?file.copyRevision:file.revision-1L;
				try {
					RevisionDiff.show(fromUrl,fromRevision,file.path,file.revision,binding.getRenderer(),binding.getSorter(),binding.getColumnModel(),binding.getFilter(),new ReportRunner(binding.listener.getSettings().getSettings()));
				} catch(IOException e) {
					ErrorReporter.reportIOError(e,binding.getColumnModel(),RepositoryTask2.LOG);
				}
			}
		};
		this.compareFileAction.setName(MessageStrings.compareFileLabel());
		this.compareFileAction.setIcon(WindowIcons.getCompareIcon());
		this.compareFileAction.setDescription(MessageStrings.compareRevisionsHint());
		this.changeReportAction=License.getInstance().isLicensed()?new DiffAction():null;
		SelectionBinding binding=new SelectionBinding(this,access);
		binding.addAction(this.compareFileAction);
		if(this.changeReportAction!=null) binding.addAction(this.changeReportAction);
		this.initialize();
	}

	public final JMenuBar createMenuBar(){
		JMenuBar menuBar=new JMenuBar();
		MenuBuilder menuBuilder=new MenuBuilder(MenuLabels2.getFileMenu(),false);
		menuBuilder.addItem(compareFileAction);
		if(changeReportAction!=null) menuBuilder.addItem(changeReportAction);
		menuBuilder.updateSeparatorState();
		menuBuilder.addItem(getCloseAction());
		MenuUtil.addMenu(menuBar,menuBuilder.getMenu(),MnemonicAssigner.createAutoAssigning());
		return menuBar;
	}

	public final JComponent createContentPane(){
		ColumnCollection columns=new ColumnCollection();
		JSplitPane changes=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
			new TitledPane(ColumnLabels.directoriesLabel(),null,directoryTree.scrollPane,columns),
			new TitledPane(ColumnLabels.filesLabel(),null,TableScrollPane.create(detailTable.getTable()),columns));
		JSplitPane splitPane=new JSplitPane(JSplitPane.VERTICAL_SPLIT,LogWindow.createLogPane(navigationTable,columns),changes);
		splitPane.setResizeWeight(0.5D);
		return splitPane;
	}

	/**
	 * Empty text gives all entries; other text matches message or author case-insensitively.
	 */
	public final List getItems(String text){
		if(this.entries==null) return Collections.EMPTY_LIST;
		if(text.length()==0) return Collections.unmodifiableList(this.entries);
		String filter=text.toLowerCase();
		List result=new ArrayList();
		for(Iterator i=this.entries.iterator();i.hasNext();) {
			LogRevision entry=(LogRevision)i.next();
			if(TextUtils.containsText(entry.message.toLowerCase(),filter)||TextUtils.containsText(entry.author.toLowerCase(),filter)) result.add(entry);
		}
		return result;
	}

	/**
	 * Called on the log task's thread; the window is filled on the event dispatch thread.
	 */
	public final void showResults(final RepositoryUrl url,final List list){
		final List nodes=RevisionGraphBuilder.buildNodes(list,url);
		EdtUtils.runAndWait(new Runnable(){
			public final void run(){
				entries=nodes;
				setTitle(MessageStrings.directoryLogTitle(url.getName()));
				navigationTable.refresh();
				setVisible(true);
			}
		});
	}

	public final LogRevision getSelectedEntry(){
		return (LogRevision)this.navigationTable.getSelectedValue();
	}

	public final LocationSelection getSelectedLocation(){
		return new LocationSelection((LogNode)this.directoryTree.getSelectedItem(),TableRows.getSelectedRowList(this.detailTable.getTable()));
	}

	/**
	 * The changed files directly in node; none without a node.
	 */
	private static List getFiles(LogNode node){
		List files=new ArrayList();
		for(int i=0;node!=null&&i<node.getIndex();i++) {
			files.add(node.getItemAt(i));
		}
		return files;
	}
}
