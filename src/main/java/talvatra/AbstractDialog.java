package talvatra;

import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * A settings dialog whose pages are listed in a tree beside the page shown. Each showing edits a
 * working copy of the application settings; OK writes it back once every page accepted its input.
 */
public abstract class AbstractDialog extends Dialog {
  private final ConnectorRegistry registry;
  private final ChildNode root = new ChildNode();
  private final JPanel pages = new JPanel(new CardLayout());
  private final JTree tree = new JTree(new NodeTreeModel(root));
  private TreeResolver resolver;

  public AbstractDialog(String title, InputFailureHandler failureHandler, ConnectorRegistry registry) {
    super(failureHandler);
    this.title = title;
    this.registry = registry;
  }

  public abstract void loadPreferences(PreferenceValue values);

  public abstract void savePreferences(PreferenceValue values) throws InvalidInputException;

  /**
   * Adds the page below parent, or at the top level when parent is null.
   */
  public final ChildNode addPage(final ConfigurablePanelContent page, ChildNode parent) {
    ChildNode node = new ChildNode() {
      public String toString() {
        return page.getTitle();
      }
    };
    if (parent == null) {
      parent = root;
    }
    parent.insertChild(parent.getChildCount(), node);
    pages.add(page.createComponent(), String.valueOf(System.identityHashCode(node)));
    return node;
  }

  /**
   * Shows all pages in the tree and selects the first.
   */
  public final void finishLayout() {
    // The model is set anew, because the pages were added without telling the tree.
    tree.setModel(new NodeTreeModel(root));
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        if (e.getNewLeadSelectionPath() != null) {
          Object node = e.getNewLeadSelectionPath().getLastPathComponent();
          ((CardLayout) pages.getLayout()).show(pages, String.valueOf(System.identityHashCode(node)));
        }
      }
    });
    for (int row = 0; row < tree.getRowCount(); row++) {
      tree.expandRow(row);
    }
    tree.setSelectionRow(0);
    initialize();
  }

  public final JComponent buildPanel() {
    return new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), pages);
  }

  public void onOpen() {
    resolver = new TreeResolver(AppSettings.getInstance(), registry);
    loadPreferences(resolver.resolve());
  }

  public final void validate() throws InvalidInputException {
    savePreferences(resolver.resolve());
    resolver.writeBack();
  }
}
