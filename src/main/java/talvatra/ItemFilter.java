/*
 * Delete-key action that removes a node from the repository tree. isApplicable needs no revision
 * id, a current item, and a parent other than RefreshState.ROOT. perform shows the result panel
 * for the node's parent path and stops unless windowContext contains the panel afterwards.
 * Otherwise it dispatches a RemoteDeleteTask that carries the panel's message as the comment and
 * an owner task from the controller.
 */
package talvatra;

import java.awt.event.KeyEvent;

public final class ItemFilter extends ContextAction2 {

    private final WindowContext windowContext;
    /**
     * A single panel instance lives as long as the action and is reused on every perform.
     */
    private final DeleteResultPanel resultPanel = new DeleteResultPanel();

    public ItemFilter(final WindowContext windowContext) {
        super();
        Preconditions.checkNotNull(windowContext);
        this.windowContext = windowContext;

        setName(RepositoryBrowserTexts.removeButtonLabel());
        setDescription(RepositoryBrowserTexts.removeDescription());
        setKeyStroke(KeyEvent.VK_DELETE, 0);
    }

    public boolean isApplicable(final SelectionContext context) {
        final Long revision = context.getId();
        final ContextualItem treeNode = context.getCurrentItem();
        // equals is called on treeNode.parent, so a current item whose parent is null throws
        // NullPointerException here.
        return (revision == null && treeNode != null && !treeNode.parent.equals(RefreshState.ROOT));
    }

    public void perform(final SelectionContext context) {
        final ContextualItem treeNode;
        treeNode = context.getCurrentItem();
        if (treeNode == null) {
            return;
        }

        resultPanel.showDeleted(treeNode.parent);
        // If windowContext does not contain the panel after showDeleted, nothing is deleted.
        if (!windowContext.contains(resultPanel)) {
            return;
        }

        final RepoInfo controller = context.controller;
        RepositoryPath targetNode = treeNode.parent;
        final String comment = resultPanel.getMessage();
        // The node's context must be an SvnNode, or this cast throws ClassCastException.
        final SvnNode svnNode = (SvnNode)treeNode.context;
        final RepositoryTask2 ownerTask = controller.taskFor(svnNode);
        context.dispatch(new RemoteDeleteTask(controller.getRepository(), targetNode, comment, controller.callback, windowContext, ownerTask));
    }
}
