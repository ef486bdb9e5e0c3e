/*
 * Wraps a given component in a dialog that restores its last size and position when shown and
 * saves them when hidden, through a WindowBounds store. Each constructor stores the component and
 * the store before calling initialize, and buildLayout places the component in the content pane.
 */
package talvatra;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

public final class BoundsRememberingDialog extends StackedDialog {
  private final JComponent content;
  private final WindowBounds boundsStore;

  public BoundsRememberingDialog(final JComponent content, final WindowBounds boundsStore) {
    this.content = content;
    this.boundsStore = boundsStore;
    initialize();
  }

  public BoundsRememberingDialog(final JDialog dialog, final JComponent content, final WindowBounds boundsStore) {
    super(dialog);
    this.content = content;
    this.boundsStore = boundsStore;
    initialize();
  }

  public BoundsRememberingDialog(final JFrame frame, final JComponent content, final WindowBounds boundsStore) {
    super(frame);
    this.content = content;
    this.boundsStore = boundsStore;
    initialize();
  }

  public final void buildLayout() {
    final Container contentPane = getContentPane();
    contentPane.add(content);
  }

  /**
   * Hiding records the current bounds first. Showing applies stored bounds only when some exist,
   * so the first display keeps its default placement.
   */
  public final void setVisible(final boolean visible) {
    if (!visible) {
      boundsStore.setBounds(getBounds());
    } else if (boundsStore.getBounds() != null) {
      setBounds(boundsStore.getBounds());
    }
    super.setVisible(visible);
  }


  /**
   * The content is removed from the content pane before hiding and disposal, so it is no longer
   * parented to this dialog afterwards.
   */
  public final void disposeDialog() {
    getContentPane().remove(content);
    hide();
    dispose();
  }
}
