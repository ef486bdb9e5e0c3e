/*
 * Opens a window that shows two item sources stacked vertically for comparison, with at most one
 * side editable. The static show method builds the frame through EdtUtils.runAndWait, starts
 * loading, and makes it visible. rebuildComparison reads both sources, builds a DiffInput, and
 * then posts a task to the event thread. That task hands the DiffInput to the ComparePanels view
 * model, sets the path labels, and binds the editable side's undo manager to the CompareAction.
 * Closing and reloading both ask CompareAction.confirmClose first. The static getters give the
 * anonymous Runnable access to the private fields.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

public final class CompareFrame extends ToolFrame {

  /**
   * All arguments are checked before the frame task is run, so a null argument fails in the caller
   * rather than inside that task.
   */
  public static final void show(final String title, final ItemEntry leftSource, final ItemEntry rightSource, final ReportRunner context, final DocumentView view) {
    Preconditions.checkNotNull((Object) title);
    Preconditions.checkNotNull(leftSource);
    Preconditions.checkNotNull(rightSource);
    Preconditions.checkNotNull(view);
    Preconditions.checkNotNull(context);

    EdtUtils.runAndWait(new Runnable() {
      public final void run() {
        CompareFrame frame;
        // Loading starts before setVisible, but the panes are filled by the task that
        // rebuildComparison queues with invokeLater, which runs after this one.
        refreshComparison(frame = new CompareFrame(title, leftSource, rightSource, context, view));
        frame.setVisible(true);
      }
    });
  }

  /**
   * Owns both text panes, their controllers, the navigator and the sync actions. It is created
   * once and kept across reloads, while its contents are replaced.
   */
  private final ComparePanels viewModel;
  private final ItemEntry leftSource;
  private final ItemEntry rightSource;

  private final PathLabel leftLabel;
  private final PathLabel rightLabel;
  private final CompareAction actionGroup;
  private final CompareRefreshAction navigationAction;
  private final CompareOptionsAction comparisonPanel;
  private final ReportRunner context;
  /**
   * Title without the modification marker; setModified prefixes '*' to it.
   */
  private final String baseTitle;
  /**
   * Replaced on each rebuildComparison; the queued task reads it through getComparison.
   */
  private DiffInput comparison;

  private CompareFrame(String title, ItemEntry leftSource, ItemEntry rightSource, ReportRunner context, DocumentView view) {
    super(view, FrameStyle.getDefault());
    Preconditions.checkNotNull(leftSource);
    Preconditions.checkNotNull(rightSource);
    Preconditions.checkNotNull(context);

    this.leftSource = leftSource;
    this.rightSource = rightSource;
    this.context = context;
    this.viewModel = new ComparePanels(context.report);

    this.baseTitle = CompareMessages.getCompareTitle(title);
    this.comparisonPanel = new CompareOptionsAction(this.viewModel, context);

    // Both labels start empty; the queued task in rebuildComparison sets them to the source names.
    this.leftLabel = new PathLabel("");
    this.rightLabel = new PathLabel("");

    this.actionGroup = new CompareAction(this, this.dialogs);
    this.navigationAction = new CompareRefreshAction(this);

    restoreBounds(AppSettings.getInstance().getWindowBounds().getFileCompare());

    initialize();
  }

  public final JComponent createContentPane() {
    return layoutContent(this.viewModel, this.leftLabel, this.rightLabel);
  }

  public final JMenuBar createMenuBar() {
    JMenuBar menuBar = new JMenuBar();
    MnemonicAssigner mnemonics = MnemonicAssigner.create();

    MenuUtil.addMenu(menuBar, createFileMenu(), mnemonics);
    MenuUtil.addMenu(menuBar, createActionsMenu(), mnemonics);
    MenuUtil.addMenu(menuBar, createToolsMenu(), mnemonics);
    MenuUtil.addMenu(menuBar, createOptionsMenu(), mnemonics);
    MenuUtil.addMenu(menuBar, createHelpMenu(), mnemonics);

    addDefaultMenus(menuBar, mnemonics);

    mnemonics.assignMnemonics();
    return menuBar;
  }

  /**
   * A base title T is shown as "*T" while modified and as plain T otherwise.
   */
  public final void setModified(boolean state) {
    if (state)
      setTitle(new StringBuffer().append('*').append(this.baseTitle).toString());
    else
      setTitle(this.baseTitle);
  }

  public final ToolBarModel createToolBar() {
    ToolBarModel toolBar = ToolBarModel.create("compare");
    toolBar.addAction(this.navigationAction);

    toolBar.addSeparator();

    toolBar.addAction(this.viewModel.getRightPanel());
    toolBar.addAction(this.viewModel.getLeftPanel());
    toolBar.addAction(this.comparisonPanel);

    toolBar.addSeparator();

    toolBar.addAction(this.viewModel.leftSyncHandler);
    toolBar.addAction(this.viewModel.rightSyncHandler);

    return toolBar;
  }

  /**
   * A false answer from CompareAction vetoes the close by throwing before the superclass check is
   * reached.
   */
  public final void confirmClose() throws BaseFrame.CloseVetoException {
    if (!this.actionGroup.confirmClose()) {
      throw new BaseFrame.CloseVetoException();
    }
    super.confirmClose();
  }

  /**
   * A reload replaces the panes' contents, so CompareAction is asked first, and nothing happens if
   * it declines.
   */
  public final void reloadIfEnabled() {
    if (!this.actionGroup.confirmClose()) {
      return;
    }
    rebuildComparison();
  }

  private void rebuildComparison() {
    // Reads both sources at once. The loader's readOnly flag turns editing off for both sides.
    CompareContentLoader parrotHelper = new CompareContentLoader(this.leftSource.source, this.rightSource.source, this.dialogs);

    // A side is editable only if its entry has a non-null output stream source (kind) and the
    // loader did not mark the pair read-only.
    boolean leftPresent = (this.leftSource.kind != null) && (!parrotHelper.readOnly);
    boolean rightPresent = (this.rightSource.kind != null) && (!parrotHelper.readOnly);

    // at most one side may be editable
    Preconditions.check(!leftPresent || !rightPresent);

    // Each side gets its own new LineBuffer. The two editable flags and the two formats are passed
    // in the same left-then-right order.
    this.comparison = new DiffInput(new FileStatusStyles(), new StatusStyles(), leftPresent, rightPresent, parrotHelper.leftFormat, parrotHelper.rightFormat, new LineBuffer(), new LineBuffer());

    this.comparison.setTexts(parrotHelper.leftText, parrotHelper.rightText);

    // Pane, label and action updates run on the event thread. The final setModified(false) removes
    // any '*' left from edits before the reload.
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        getViewModel(CompareFrame.this).setContents(getComparison(CompareFrame.this), getContext(CompareFrame.this).report);

        getLeftLabel(CompareFrame.this).setText(getLeftSource(CompareFrame.this).name);
        getRightLabel(CompareFrame.this).setText(getRightSource(CompareFrame.this).name);

        UndoRedoManager documentModel;
        OutputStreamSource kind;

        // The precondition above allows at most one flag to be true. When neither is true,
        // CompareAction receives null for both the undo manager and the kind.
        if (leftPresent) {
          documentModel = getViewModel(CompareFrame.this).leftDecorator;
          kind = getLeftSource(CompareFrame.this).kind;
        } else if (rightPresent) {
          documentModel = getViewModel(CompareFrame.this).rightDecorator;
          kind = getRightSource(CompareFrame.this).kind;
        } else {
          documentModel = null;
          kind = null;
        }

        getActionGroup(CompareFrame.this).setDocument(documentModel, kind);

        CompareFrame.this.setModified(false);
      }
    });
  }

  /**
   * File menu with the CompareAction group first and the close action last.
   */
  private JMenu createFileMenu() {
    MenuBuilder menu = new MenuBuilder(MenuLabels2.getFileMenu(), false);

    menu.addItem(this.actionGroup);

    menu.updateSeparatorState();

    menu.addItem(getCloseAction());

    return menu.getMenu();
  }

  /**
   * Menu labelled by getViewMenu; it holds only the refresh action.
   */
  private JMenu createToolsMenu() {
    MenuBuilder menu = new MenuBuilder(MenuLabels2.getViewMenu(), false);

    menu.addItem(this.navigationAction);

    return menu.getMenu();
  }

  /**
   * Menu labelled by getEditMenu. It holds undo-style and clipboard actions bound to the view
   * model, the two sync handlers, the options action and the confirm action.
   */
  private JMenu createActionsMenu() {
    MenuBuilder actionsMenu = new MenuBuilder(MenuLabels2.getEditMenu(), false);

    actionsMenu.addItem(new LogTable(this.viewModel));
    actionsMenu.addItem(new FieldBoundCommand(this.viewModel));

    actionsMenu.updateSeparatorState();

    actionsMenu.addItem(new CutAction(this.viewModel));
    actionsMenu.addItem(new CopyTextAction(this.viewModel));
    actionsMenu.addItem(new PasteAction(this.viewModel));

    actionsMenu.updateSeparatorState();

    actionsMenu.addItem(this.viewModel.leftSyncHandler);
    actionsMenu.addItem(this.viewModel.rightSyncHandler);

    actionsMenu.updateSeparatorState();

    actionsMenu.addItem(this.comparisonPanel);

    actionsMenu.addItem(new ConfirmAction(this.viewModel, this.context, InputFailureHandler.getInstance(), this.dialogs));

    return actionsMenu.getMenu();
  }

  /**
   * Menu labelled by getSearchMenu. The cycle action and its forward and backward items come from
   * one WindowCycleAction instance.
   */
  private JMenu createOptionsMenu() {
    MenuBuilder optionsMenu = new MenuBuilder(MenuLabels2.getSearchMenu(), false);

    WindowCycleAction swapAction = new WindowCycleAction(this.viewModel, this.dialogs);

    optionsMenu.addItem(swapAction);
    optionsMenu.addItem(swapAction.forwardItem);
    optionsMenu.addItem(swapAction.backwardItem);

    return optionsMenu.getMenu();
  }

  /**
   * Menu labelled by getGotoMenu, with the right-panel action first and then the left-panel
   * action.
   */
  private JMenu createHelpMenu() {
    MenuBuilder menu = new MenuBuilder(MenuLabels2.getGotoMenu(), false);

    menu.addItem(this.viewModel.getRightPanel());
    menu.addItem(this.viewModel.getLeftPanel());

    return menu.getMenu();
  }

  /**
   * Builds a grid with a label column and a growing content column. The rows are top, left
   * content, navigator, right content and bottom, and both content rows grow. The left label spans
   * from topRow through leftContentRow inclusive. The right label sits beside the right content
   * only.
   */
  private static JComponent layoutContent(ComparePanels viewModel, JLabel leftLabel, JLabel rightLabel) {
    GridLayoutHelper x;
    int topRow = (x = new GridLayoutHelper()).addRow();

    int leftContentRow = x.addGrowingRow();
    int navRow = x.addRow();
    int rightContentRow = x.addGrowingRow();

    int bottomRow = x.addRow();
    int leftcol = x.addColumn();

    x.addSpanned(leftLabel, leftcol, topRow, 1, leftContentRow - topRow + 1);
    x.add(rightLabel, leftcol, rightContentRow);

    x.addGap();
    int midcol = x.addGrowingColumn();

    x.add(viewModel.leftController, midcol, topRow);
    x.add(viewModel.leftPane.scrollPane, midcol, leftContentRow);
    x.add(viewModel.navigator, midcol, navRow);
    x.add(viewModel.rightPane.scrollPane, midcol, rightContentRow);
    x.add(viewModel.rightController, midcol, bottomRow);

    // Both panes are given the same preferred size of 300 wide by 400 high.
    Dimension minSize = new Dimension(300, 400);
    viewModel.leftPane.setPreferredSize(minSize);
    viewModel.rightPane.setPreferredSize(minSize);

    return x.panel;
  }

  /**
   * Called from show; it runs the same rebuild that reloadIfEnabled runs after confirmation.
   */
  public static final void refreshComparison(CompareFrame frame) {
    frame.rebuildComparison();
  }

  /**
   * This accessor and those below serve the task queued in rebuildComparison, which reads the
   * frame's private fields through them.
   */
  public static final DiffInput getComparison(CompareFrame frame) {
    return frame.comparison;
  }

  public static final ReportRunner getContext(CompareFrame frame) {
    return frame.context;
  }

  public static final ComparePanels getViewModel(CompareFrame frame) {
    return frame.viewModel;
  }

  public static final ItemEntry getLeftSource(CompareFrame frame) {
    return frame.leftSource;
  }

  public static final PathLabel getLeftLabel(CompareFrame frame) {
    return frame.leftLabel;
  }

  public static final ItemEntry getRightSource(CompareFrame frame) {
    return frame.rightSource;
  }

  public static final PathLabel getRightLabel(CompareFrame frame) {
    return frame.rightLabel;
  }

  public static final CompareAction getActionGroup(CompareFrame frame) {
    return frame.actionGroup;
  }
}
