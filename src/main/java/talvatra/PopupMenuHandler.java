package talvatra;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Scroll pane that shows createPopupMenu's menu on a popup click into its empty viewport area.
 */
public class PopupMenuHandler extends JScrollPane {

  public PopupMenuHandler(JComponent view) {
    super(view);
    getViewport().addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        showPopup(e);
      }

      public void mouseReleased(MouseEvent e) {
        showPopup(e);
      }
    });
  }

  /**
   * Null, the default, shows no menu.
   */
  public JPopupMenu createPopupMenu() {
    return null;
  }

  private void showPopup(MouseEvent e) {
    if (!e.isPopupTrigger()) {
      return;
    }
    JPopupMenu menu = createPopupMenu();
    if (menu != null) {
      menu.show(e.getComponent(), e.getX(), e.getY());
    }
  }
}
