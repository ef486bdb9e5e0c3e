package talvatra;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Scroll pane that shows a popup menu for clicks on the empty area of its viewport.
 */
public class PopupScrollPane extends JScrollPane {
  public PopupScrollPane(Component view) {
    super(view);
    getViewport().addMouseListener(new MouseAdapter() {
      public final void mousePressed(MouseEvent e) {
        showPopup(e);
      }

      public final void mouseReleased(MouseEvent e) {
        showPopup(e);
      }
    });
  }

  /**
   * Null for no menu.
   */
  public JPopupMenu getPopupMenu() {
    return null;
  }

  private void showPopup(MouseEvent e) {
    if (!e.isPopupTrigger()) {
      return;
    }
    JPopupMenu menu = getPopupMenu();
    if (menu != null) {
      menu.show(e.getComponent(), e.getX(), e.getY());
    }
  }
}
