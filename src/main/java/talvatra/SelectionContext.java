/*
 * Tracks the selection in a tree table and reports it as either a folder node or an SvnNode, along
 * with repository data read from the RepoInfo controller. The constructor registers this object as
 * a listener on the tree's selection model. dispatch hands an OperationHandler to the callback
 * given at construction.
 */
package talvatra;

/**
 * Information about the currently selected node.
 */
public final class SelectionContext extends TreeSelectionTracker {

	public final RepoInfo controller;

	private final OperationCallback selectionHandler;


	public SelectionContext(RepoInfo controller, TreeTablePanel treeTablePanel, OperationCallback selectionHandler) {
		super(treeTablePanel);

		Preconditions.checkNotNull(controller);
		Preconditions.checkNotNull(treeTablePanel);
		Preconditions.checkNotNull(selectionHandler);

		this.controller = controller;
		this.selectionHandler = selectionHandler;

		treeTablePanel.getTree().getSelectionModel().addTreeSelectionListener(this);
	}

	public final SvnNode getSelectedNode() {
		// A selected folder rules out a node result, so getSelectedNode and getSelectedFolder are
		// never both non-null.
		if (isFolderSelected()) {
			return null;
		}
		RowNavigator row;
		if (!((row = getSelectedRow()) instanceof SvnNode)) {
			return null;
		}
		return (SvnNode) row;
	}

	public final ContextualItem getCurrentItem() {
		// Returns the node if there is one, otherwise the folder, or null when neither is
		// selected.
		return getSelectedNode() != null ? getSelectedNode() : (ContextualItem) getSelectedFolder();
	}

	public final Long getId() {
		return controller.revision;
	}

	public final boolean hasPendingChanges() {
		return controller.hasPendingChanges();
	}

	public final RepositoryFileNode getSelectedFolder() {
		if (!isFolderSelected()) {
			return null;
		}
		// Assumes the selected folder object is a RepositoryFileNode; any other type makes the
		// cast throw.
		return (RepositoryFileNode) getSelectedObject();
	}

	public final WindowContext getLocation() {
		return controller.windowContext;
	}

	public final RepositoryProfile getRepository() {
		return controller.getRepositoryProfile();
	}

	public final RepositoryUrl getOptions() {
		return controller.getRepository();
	}

	public final ClientFactory getProfile() {
		return controller.clientFactory;
	}

	public final void dispatch(OperationHandler operationHandler) {
		selectionHandler.onResult(operationHandler);
	}

}
