/*
 * Builds a horizontal split pane with a left and a right view. It binds arrow keys pressed with
 * Alt and Accelerators.modifierMask on the panel's tree and table to move the divider. Left and
 * right step the divider by ten pixels, and up and down jump it to one end.
 */
package talvatra;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;

/**
 * Offers only a static factory method and stores nothing.
 */
public final class SplitPaneFactory {

  public static final JSplitPane createSplitPane(TreeTablePanel panel, JComponent anchorView, JComponent viewPanel) {
    final JTree tree = panel.getTree();
    final JTable table = panel.getTableView();

    final JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    pane.setLeftComponent(anchorView);
    pane.setRightComponent(viewPanel);
    // A weight of 0.0 gives all extra width on resize to the right component, so the left view
    // keeps its size.
    pane.setResizeWeight(0.0);
    
    // add the left-arrow key action that moves the divider by 10 pixels
    AppAction moveLeftAction = new AppAction() {
      {
        Preconditions.checkNotNull(pane);
      }

      public final void perform() {
        // Clamped at the minimum: a divider at 45 with a minimum of 40 moves to 40 rather than 35.
        pane.setDividerLocation( Math.max( pane.getMinimumDividerLocation(), pane.getDividerLocation() - 10));
      }
    };
    
    // The no-argument getInputMap returns the WHEN_FOCUSED map, so the keys work only while the
    // tree or table has focus; the same action object is registered with both.
    tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveLeftAction");
    tree.getActionMap().put("moveLeftAction", moveLeftAction);
    table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveLeftAction");
    table.getActionMap().put("moveLeftAction", moveLeftAction);
    
    // add the right-arrow key action that moves the divider by 10 pixels
    AppAction moveRightAction = new AppAction() {
      {
        Preconditions.checkNotNull(pane);
      }

      public final void perform() {
        // Clamped at the maximum location in the same way.
        pane.setDividerLocation( Math.min( pane.getMaximumDividerLocation(), pane.getDividerLocation() + 10));
      }
    };
    tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveRightAction");
    tree.getActionMap().put("moveRightAction", moveRightAction);
    table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveRightAction");
    table.getActionMap().put("moveRightAction", moveRightAction);
    
    // add the up-arrow key action that moves the divider to the far right
    AppAction moveMinimumAction = new AppAction() {
      {
        Preconditions.checkNotNull(pane);
      }

      public final void perform() {
        pane.setDividerLocation( pane.getMaximumDividerLocation());
      }
    };
    tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_UP,  KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveMinimumAction");
    tree.getActionMap().put("moveMinimumAction", moveMinimumAction);
    table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveMinimumAction");
    table.getActionMap().put("moveMinimumAction", moveMinimumAction);


    // add the down-arrow key action that moves the divider to the far left
    AppAction moveMaximumAction = new AppAction() {
      {
        Preconditions.checkNotNull(pane);
      }

      public final void perform() {
        pane.setDividerLocation( pane.getMinimumDividerLocation());
      }
    };

    tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveMaximumAction");
    tree.getActionMap().put("moveMaximumAction", moveMaximumAction);
    table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.ALT_MASK | Accelerators.modifierMask), "moveMaximumAction");
    table.getActionMap().put("moveMaximumAction", moveMaximumAction);
    
    return pane;
  }

}
