/*
 * Shows the visible directories of a working copy in a tree, selects the source's parent and
 * prefills the source's name. On accept it requires a selected directory and a non-empty name,
 * lets the subclass validate them, and keeps the subclass's command before closing. Any
 * InvalidInputException goes to InputFailureHandler, and the dialog stays open with no new
 * command. dispose swaps in an empty model so the tree lets go of the working-copy nodes.
 */
package talvatra;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Dialog that asks for a target directory of the working copy and a name, and turns them into a
 * command. initialize must run before the dialog is shown; getCommand holds the accepted command.
 */
public abstract class FileDialogBase extends OkCancelDialogPanel {
  private final String text;
  private final JTree tree = new JTree(new DefaultTreeModel(null));
  private final TextFieldEditor nameField;
  /**
   * initialize resets it to null, and only a fully validated onAccept sets it, so it stays null
   * after a cancel.
   */
  private SvnCommand command;

  public FileDialogBase(MainWindowController owner, String title, String nameLabel, String text) {
    this.title = title;
    this.text = text;
    this.nameField = new TextFieldEditor(nameLabel);
  }

  /**
   * Throws when the name under the directory is not an acceptable target.
   */
  public abstract void validateTarget(EntryHolder directory, String name, TextFieldInput field) throws InvalidInputException;

  public abstract SvnCommand createMoveOperation(EntryHolder directory, String name);

  /**
   * Shows the directories of the working copy, selects the source's directory and proposes its
   * name.
   */
  public final void initialize(WorkingCopyRef workingCopy, StatusEntry source) {
    command = null;
    DefaultMutableTreeNode root = createNode(workingCopy.state);
    tree.setModel(new DefaultTreeModel(root));
    // A source without a parent is cast to EntryHolder and looked up itself. If no node matches,
    // for example because the directory's status is hidden, nothing is selected and onAccept will
    // ask for a directory.
    DefaultMutableTreeNode selected = findNode(root, source.parent != null ? source.parent : (EntryHolder) source);
    if (selected != null) {
      TreePath path = new TreePath(selected.getPath());
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
    }
    nameField.setText2(source.getName());
  }

  public final SvnCommand getCommand() {
    return command;
  }

  public void dispose() {
    tree.setModel(new DefaultTreeModel(null));
  }

  public final JComponent buildPanel() {
    JScrollPane scrollPane = new JScrollPane(tree);
    scrollPane.setPreferredSize(new Dimension(350, 250));
    JPanel namePanel = new JPanel(new BorderLayout(5, 0));
    namePanel.add(new JLabel(nameField.title), BorderLayout.WEST);
    namePanel.add(nameField.getTextComponent(), BorderLayout.CENTER);
    JPanel panel = new JPanel(new BorderLayout(0, 5));
    panel.add(new JLabel(text), BorderLayout.NORTH);
    panel.add(scrollPane, BorderLayout.CENTER);
    panel.add(namePanel, BorderLayout.SOUTH);
    return panel;
  }

  public final void onAccept() {
    // The checks run in order: directory, then name, then validateTarget. The first failure is
    // reported and the method returns before super.onAccept, which keeps the dialog open.
    try {
      TreePath path = tree.getSelectionPath();
      if (path == null) {
        throw new InvalidInputException(tree, "Please select a directory.");
      }
      // The user object is the EntryHolder that createNode stored in the node.
      EntryHolder directory = (EntryHolder) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
      String name = nameField.getNonEmptyText();
      if (name == null) {
        throw new InvalidInputException(nameField, "Please enter a name.");
      }
      validateTarget(directory, name, nameField);
      command = createMoveOperation(directory, name);
    } catch (InvalidInputException e) {
      InputFailureHandler.getInstance().handle(e);
      return;
    }
    super.onAccept();
  }

  /**
   * Builds the subtree recursively. The holder passed in is always included, which is how the root
   * shows. A child is added only when its status is non-null and visible, and skipping a child
   * drops its whole subtree, so its descendants never appear even if they are visible.
   */
  private static DefaultMutableTreeNode createNode(EntryHolder holder) {
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(holder);
    for (Iterator iterator = holder.getChildren().iterator(); iterator.hasNext();) {
      EntryHolder child = (EntryHolder) iterator.next();
      if (child.status != null && child.status.visible) {
        node.add(createNode(child));
      }
    }
    return node;
  }

  /**
   * Depth-first search that compares user objects by identity (==) and returns the first match, or
   * null.
   */
  private static DefaultMutableTreeNode findNode(DefaultMutableTreeNode node, EntryHolder holder) {
    if (node.getUserObject() == holder) {
      return node;
    }
    for (int i = 0; i < node.getChildCount(); i++) {
      DefaultMutableTreeNode found = findNode((DefaultMutableTreeNode) node.getChildAt(i), holder);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
