/*
 * A base dialog that keeps the open modal dialogs in one static stack, newest first. initialize
 * must be called to set the close behaviour, build the layout and add the window listener. Through
 * that listener, a modal dialog is pushed when it opens and popped when it is closed, and hiding
 * it also pops it. The window close button only hides the dialog, through reset.
 */
package talvatra;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

public abstract class StackedDialog extends JDialog implements Resettable {

  /**
   * Index 0 holds the most recently pushed modal; the list is static, so every StackedDialog
   * shares it.
   */
  private static final List<StackedDialog> openModals = new ArrayList<StackedDialog>();

  public static StackedDialog getActiveModal() {
    return openModals.isEmpty() ? null : (StackedDialog)openModals.get(0);
  }

  /**
   * Searches from the newest modal and returns the first one whose parent chain contains window. A
   * dialog that is itself equal to window does not match.
   */
  public static StackedDialog findModalFor(Window window) {
    Preconditions.checkNotNull(window);
    if (openModals.isEmpty()) return null;
    for (StackedDialog dialog : openModals) {
      if (isAncestor(dialog, window)) return dialog;
    }
    return null;
  }

  public abstract void buildLayout();

  public StackedDialog() {
  }

  public StackedDialog(JFrame owner) {
    super(owner);
  }

  public StackedDialog(JDialog owner) {
    super(owner);
  }

  public final void reset() {
    setVisible(false);
  }

  public final JRootPane createRootPane() {
    return new WindowRootPane(this);
  }

  public final String toString() {
    return "title: " + getTitle();
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);

    if (!visible) {
      popModal(this);
    }
  }

  public final void initialize() {
    configureCloseOperation();
    buildLayout();
    installWindowListener();
  }

  public void configureCloseOperation() {
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
  }

  public void installWindowListener() {
    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent event) {
        try {
          onOpened();
        } catch (Exception e) {
          Preconditions.logException(e);
        }
      }

      public void windowClosing(WindowEvent we) {
        try {
          onClosing();
        } catch (Exception e) {
          Preconditions.logException(e);
        }
      }

      public void windowClosed(WindowEvent we) {
        try {
          removeFromStack();
        } catch (Exception e) {
          Preconditions.logException(e);
        }
        WindowActivationTracker.getInstance().windowDeactivated(StackedDialog.this);
      }

      public void windowActivated(WindowEvent l) {
        WindowActivationTracker.getInstance().windowActivated(StackedDialog.this);
      }

      public void windowDeactivated(WindowEvent l) {
        WindowActivationTracker.getInstance().windowDeactivated(StackedDialog.this);
      }
    });

  }

  public void onOpened() {
    pushModal(this);
  }

  public void onClosing() {
    reset();
  }

  private static void pushModal(StackedDialog dialog) {
    if (!dialog.isModal()) return;

    StackedDialog activeModal = getActiveModal();
    // A modal is pushed only when the stack is empty or its owner is the current top, so a modal
    // owned by anything else stays off the stack.
    if ((activeModal == null) || (dialog.getOwner() == activeModal)) {
      openModals.add(0, dialog);
    }
  }

  private static void popModal(StackedDialog dialog) {
    if (!dialog.isModal()) return;

    // Only the top entry is removed; a dialog lower in the stack, or one that was never pushed,
    // leaves the stack unchanged, as does a second pop after hiding.
    if (dialog == getActiveModal()) {
      openModals.remove(0);
    }
  }

  private void removeFromStack() {
    popModal(this);
  }

  private static boolean isAncestor(Container container, Container window) {
    for (Container c = container; c != null; c = c.getParent()) {
      if (c.getParent() == window) return true;
    }
    return false;
  }
}
