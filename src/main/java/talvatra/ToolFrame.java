package talvatra;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * A window opened from a document window: its messages go through its own window context, it
 * lists the open windows in its window menu, and it stays open while its tasks run or while
 * confirmClose vetoes. initialize must run once the subclass's fields are set.
 */
public abstract class ToolFrame extends BaseFrame implements MenuSource {

  public final WindowContext dialogs;
  private final DocumentView owner;
  private final ModalTaskRunner taskRunner;
  private boolean boundsRestored;

  public ToolFrame(DocumentView owner, FrameStyle style) {
    this(owner, style, null);
  }

  public ToolFrame(DocumentView owner, FrameStyle style, ModalTaskRunner taskRunner) {
    super(owner.getDocument().frameManager);
    this.owner = owner;
    this.taskRunner = taskRunner;
    this.dialogs = WindowContext.ofWindow(this);
    setMinimumSize(style.minimumSize);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public final void windowClosing(WindowEvent e) {
        close();
      }
    });
  }

  public abstract JComponent createContentPane();

  public abstract JMenuBar createMenuBar();

  public ToolBarModel createToolBar() {
    return null;
  }

  public final JComponent createContentPanel() {
    return createContentPane();
  }

  public final JMenuBar buildMenuBar() {
    return createMenuBar();
  }

  public final ToolBarModel buildToolBar() {
    return createToolBar();
  }

  /**
   * Builds the window; without restored bounds it is packed and centred on its owner.
   */
  public final void initialize() {
    initComponents();
    AppModel.getInstance().registry.addChild(owner, this);
    if (!boundsRestored) {
      pack();
      setLocationRelativeTo(owner.getDocument());
    }
  }

  public final void restoreBounds(WindowBounds bounds) {
    applyBounds(bounds);
    // Without stored bounds the window is packed in initialize, once it has its content.
    boundsRestored = bounds.getBounds() != null;
  }

  public boolean canClose() {
    return taskRunner == null || taskRunner.isIdle();
  }

  public final void addDefaultMenus(JMenuBar bar, MnemonicAssigner mnemonics) {
    MenuUtil.addMenu(bar, new WindowMenu(this, owner.getDocument()), mnemonics);
  }

  public final AppAction getCloseAction() {
    return new AppAction(DialogStrings.getClose()) {
      public final void perform() {
        close();
      }
    };
  }

  /**
   * Closes the window unless confirmClose vetoes; the bounds are kept for the next one.
   */
  private void close() {
    try {
      confirmClose();
    } catch (CloseVetoException e) {
      return;
    }
    saveBounds();
    dispose();
    onClosed();
    AppModel.getInstance().registry.removeChild(this);
  }
}
