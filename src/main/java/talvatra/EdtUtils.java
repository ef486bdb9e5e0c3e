/*
 * Static helpers that run code on the Swing event dispatch thread and assert that UI work happens
 * there.
 */
package talvatra;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public final class EdtUtils {

  /**
   * Runs directly when already on the EDT, because SwingUtilities.invokeAndWait throws if called
   * from it; otherwise blocks until the runnable finishes.
   */
  public static void runAndWait(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
    } else {
      invokeAndWaitSafely(runnable);
    }
  }

  /**
   * Unlike a bare invokeLater, runs synchronously when the caller is already on the EDT.
   */
  public static void runLater(final Runnable target) {
    if (SwingUtilities.isEventDispatchThread()) {
      target.run();
    } else {
      SwingUtilities.invokeLater(target);
    }
  }

  public static void assertEventThread() {
    if (!SwingUtilities.isEventDispatchThread()) {
      Preconditions.fail("Current thread isn't the event dispatch thread!");
    }
  }

  public static void assertWindowEdt(JComponent component) {
    Preconditions.checkNotNull(component);

    final Window window = SwingUtilities.getWindowAncestor(component);
    assertVisibleWindow(window);
  }

  /**
   * A null or hidden window passes without a check; the EDT is enforced only for components inside
   * a visible window.
   */
  public static void assertVisibleWindow(Window window) {
    if (window == null || !window.isVisible())
      return;

    assertEventThread();
  }

  /**
   * Interruption and exceptions thrown by the runnable are only logged, so the caller cannot tell
   * whether the runnable completed.
   */
  public static void invokeAndWaitSafely(Runnable runnable) {
    try {
      SwingUtilities.invokeAndWait(runnable);
    } catch (InterruptedException x) {
      Preconditions.logException(x);
    } catch (InvocationTargetException x) {
      Preconditions.logException(x);
    }
  }

}
