package talvatra;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * A panel to choose a directory, without OK and Cancel buttons of its own: the directory tree
 * with Home and Refresh, and a field that shows the chosen directory and takes a typed one.
 */
public final class DirectoryChooser {
  private final FileTreeModel model = FileTreeModel.create();
  private final ContextMenuTree tree = new ContextMenuTree(model);
  private final SelectionTracker selection = new SelectionTracker(tree);
  private final TextFieldEditor pathField = new TextFieldEditor(DialogStrings.getDirectoryLabel());
  private final List popupActions = new ArrayList();

  public DirectoryChooser() {
    tree.setupListeners();
    tree.setCellRenderer(new DirectoryTreeRenderer());
    tree.setSingleSelection();
    // Added after the SelectionTracker's own listener, so it runs first and the actions see the
    // new directory.
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public final void valueChanged(TreeSelectionEvent e) {
        Object node = tree.getLastSelectedPathComponent();
        if (node != null && ((DirectoryTreeNode) node).file != null) {
          pathField.setText(((DirectoryTreeNode) node).file.getPath());
        }
      }
    });
    tree.popupProvider = new PopupMenuProvider() {
      public final JPopupMenu getPopupMenu(ContextMenuTree source) {
        JPopupMenu menu = new JPopupMenu();
        for (Iterator i = popupActions.iterator(); i.hasNext();) {
          menu.add((AppAction) i.next());
        }
        return menu;
      }
    };
    selection.setEnabled(true);
    addAction(new BrowseAction());
  }

  /**
   * Adds an action on the selected directory to the tree's popup menu.
   */
  public final void addAction(ContextActionBase action) {
    selection.addAction(action);
    popupActions.add(action);
  }

  public final JComponent buildPanel() {
    JScrollPane scrollPane = new ContextMenuProvider(tree);
    scrollPane.setPreferredSize(new Dimension(300, 200));

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched2();
    builder.addRowLeftStretched();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowRight();
    builder.addRowLeft2();
    builder.addRowLeft();

    builder.addComponent(ActionFactory.createButton(new HomeDirectoryAction(model)), 0, 0, false, true, false, false);
    builder.addComponent(ActionFactory.createButton((AppAction) popupActions.get(0)), 0, 2, false, true, false, false);
    builder.addComponent(scrollPane, 2, 0, 1, 4);
    builder.addEditor(pathField, 4, 0, 1, 2);
    return builder.panel;
  }

  /**
   * The typed or selected directory; null while the field names no existing directory.
   */
  public final File getSelectedFile() {
    String path = pathField.getNonEmptyText();
    if (path == null) {
      return null;
    }
    File file = new File(path).getAbsoluteFile();
    return file.isDirectory() ? file : null;
  }

  /**
   * Shows and selects the directory; for anything else the working directory.
   */
  public final void setSelectedFile(File file) {
    model.showDirectory(file);
  }
}
