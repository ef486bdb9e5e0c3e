/*
 * Installs a working copy as the root of a tree table and then sets which nodes are expanded. run
 * does all tree work inside EdtUtils.runAndWait. It sets the root, runs the optional follow-up
 * action, then either opens the branch leading to a target path or opens the root one level. Last,
 * it trims the expansion with collapseRecursively. Only nodes whose value is an SvnNode take part
 * in restoring a path and in keeping children open.
 */
package talvatra;

import java.util.Iterator;

public final class TreeExpansionTask implements Runnable
{
    private final WorkingCopy tree;
    private final TreeTablePanel treeHolder;
    private final Runnable afterAction;
    private final RefreshState targetPath;

    public TreeExpansionTask(WorkingCopy tree, TreeTablePanel treeHolder, Runnable afterAction, RefreshState targetPath)
    {
        this.tree = tree;
        this.treeHolder = treeHolder;
        this.afterAction = afterAction;

        this.targetPath = targetPath;
    }


    /**
     * Example: under an open root, child A is an SvnNode with expanded true and child B is not, so
     * A stays open and is visited in turn while B is collapsed.
     */
    public static void collapseRecursively(TreeTablePanel treeHolder, NodeRef treeNode)
    {
        ContextMenuTree tree = treeHolder.getTree();

        // A collapsed node's subtree is left as it is.
        if (tree.isCollapsed(treeNode.getTreePath()))
        {
            return;
        }

        Iterator nodeChildren = treeNode.childIterator();
        NodeRef currentNode;
        RowNavigator currentValue;

        while (nodeChildren.hasNext())
        {
            currentNode = (NodeRef) nodeChildren.next();
            currentValue = currentNode.value;

            if (currentValue instanceof SvnNode && ((SvnNode) currentValue).expanded)
            {
                collapseRecursively(treeHolder, currentNode);
            }
            else
            {
                tree.collapsePath(currentNode.getTreePath());
            }
        }
    }


    public final void run()
    {
        EdtUtils.runAndWait(new Runnable()
            {
                public final void run()
                {
                    treeHolder.setRoot(tree);

                    if (afterAction != null)
                    {
                        afterAction.run();
                    }

                    if (targetPath != null)
                    {
                        restorePath(treeHolder.getTreeRoot(), targetPath);
                    }
                    else
                    {
                        expandNode(treeHolder.getTreeRoot());
                    }

                    // Runs after the expansion above, so the expanded flags of SvnNode values
                    // decide which of the opened nodes stay open.
                    collapseRecursively(treeHolder, treeHolder.getTreeRoot());
                }
            });
    }


    /**
     * Example: with target /a/b, the root and /a are expanded and /a/b is selected, while a
     * sibling /c stops at the relativeTo check.
     */
    private void restorePath(NodeRef treeNode, RefreshState path)
    {
        if (!(treeNode.value instanceof SvnNode))
        {
            return;
        }

        SvnNode treeModel = (SvnNode) treeNode.value;
        RefreshState pathPrefix = treeModel.getPath();

        // A null result means the target is not reached through this node, so its branch is left
        // closed.
        if (path.relativeTo(pathPrefix) == null)
        {
            return;
        }

        // Expanding one level first makes the children available to the loop below.
        expandNode(treeNode);

        if (path.equals(pathPrefix))
        {
            TreeUtils.selectNode(treeHolder.getTree(), treeNode);
        }
        else
        {
            Iterator childNodeIterator = treeNode.childIterator();

            while (childNodeIterator.hasNext())
            {
                NodeRef childNode = (NodeRef) childNodeIterator.next();

                restorePath(childNode, path);
            }
        }
    }


    private void expandNode(NodeRef treeNode)
    {
        treeHolder.getTree().expandToDepth(treeNode, 1);
    }
}
