package talvatra;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Base of the application's windows: a content panel below an optional tool bar, a menu bar, and
 * bounds kept in a {@link WindowBounds}. initComponents must run once the subclass's fields are
 * set.
 */
public abstract class BaseFrame extends JFrame {

  /**
   * Thrown by confirmClose when the frame must stay open.
   */
  public static final class CloseVetoException extends Exception {
  }

  public final FrameContext frameManager;

  private WindowBounds bounds;

  public BaseFrame(FrameContext frameManager) {
    Preconditions.checkNotNull(frameManager);
    this.frameManager = frameManager;
  }

  public abstract JComponent createContentPanel();

  public abstract JMenuBar buildMenuBar();

  /**
   * Null for a frame without a tool bar.
   */
  public ToolBarModel buildToolBar() {
    return null;
  }

  /**
   * Adds the menus every frame of this kind has, after the frame's own menus.
   */
  public void installMenu(JMenuBar bar, MnemonicAssigner mnemonics) {
  }

  public final void initComponents() {
    JPanel content = new JPanel(new BorderLayout());
    ToolBarModel toolBar = buildToolBar();
    if (toolBar != null) {
      content.add(toolBar.getComponent(), BorderLayout.NORTH);
    }
    content.add(createContentPanel(), BorderLayout.CENTER);
    setContentPane(content);
    setJMenuBar(buildMenuBar());
  }

  /**
   * Places the frame at the stored bounds, or packed and centred when none are stored. The bounds
   * are written back by saveBounds.
   */
  public final void applyBounds(WindowBounds bounds) {
    this.bounds = bounds;
    Rectangle rectangle = bounds.getBounds();
    if (rectangle != null) {
      setBounds(rectangle);
    } else {
      pack();
      setLocationRelativeTo(null);
    }
    setExtendedState(bounds.getMaximizedState());
  }

  /**
   * Stores the current bounds and maximized state; the normal bounds are kept while maximized.
   */
  public final void saveBounds() {
    if (bounds == null) {
      return;
    }
    bounds.maximized = getExtendedState();
    if ((getExtendedState() & MAXIMIZED_BOTH) == 0) {
      bounds.setBounds(getBounds());
    }
  }

  /**
   * Whether the frame may close now.
   */
  public boolean canClose() {
    return true;
  }

  /**
   * Called after the frame is closed.
   */
  public void onClosed() {
  }

  public void confirmClose() throws CloseVetoException {
    if (!canClose()) {
      throw new CloseVetoException();
    }
  }
}
