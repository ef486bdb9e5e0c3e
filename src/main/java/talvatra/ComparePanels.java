/*
 * Assembles a side-by-side comparison view from two editor viewports. Each viewport has its own
 * scroll bar markers and undo/redo manager, and both share one FocusGroup. The helpers for block
 * navigation, scroll sync, zooming and the two sync actions each receive this instance and reach
 * the panes through it. setContents installs a new pair of documents and hands a StatusLoader to
 * the DocumentUpdateHandler, which drives the comparison.
 */
package talvatra;

import javax.swing.JScrollPane;

public final class ComparePanels
  implements ComponentHost, Task
{
  public final EditorViewport leftPane;
  public final ScrollBarMarkers leftController;
  public final UndoRedoManager leftDecorator;
  public final EditorViewport rightPane;
  public final ScrollBarMarkers rightController;
  public final UndoRedoManager rightDecorator;
  private final DocumentUpdateHandler refreshTimer;
  private final BlockNavigator scrollHandler;
  public final ActionButtonsRenderer navigator;
  public final TreeActionBase leftSyncHandler;
  public final TreeActionBase rightSyncHandler;
  private final FocusGroup paneGroup;

  public ComparePanels(DisplayStyle displayStyle)
  {
    // Both editors start disabled; setContents enables them according to the input's editable
    // flags. The left pane uses a CompactScrollPane and the right a plain JScrollPane.
    this.leftPane = EditorViewport.create(displayStyle, new CompactScrollPane());
    this.leftPane.editor.setEnabled(false);
    this.leftController = new ScrollBarMarkers(this.leftPane);
    this.leftDecorator = UndoRedoManager.create(this.leftPane.editor);

    this.rightPane = EditorViewport.create(displayStyle, new JScrollPane());
    this.rightPane.editor.setEnabled(false);
    this.rightController = new ScrollBarMarkers(this.rightPane);
    this.rightDecorator = UndoRedoManager.create(this.rightPane.editor);

    this.paneGroup = new FocusGroup(new EditorViewport[] { this.leftPane, this.rightPane });

    this.navigator = new ActionButtonsRenderer(this);
    this.scrollHandler = new BlockNavigator(this);
    // ScrollSynchronizer and ZoomWheelListener are only constructed; this class keeps no reference
    // to them.
    new ScrollSynchronizer(this);
    new ZoomWheelListener(this.navigator, this);
    this.leftSyncHandler = new SettingsTablePanel(this);
    this.rightSyncHandler = new RepositoryAction(this);

    this.refreshTimer = new DocumentUpdateHandler(this, 250);
  }

  public final FocusGroup getModel()
  {
    return this.paneGroup;
  }

  /**
   * Maps a line group on one side to its counterpart in the given viewport's document. The
   * primary's lineGroup is read as a LinkedNode, and its partner is turned into a TextRange.
   * Returns null when the node has no partner.
   */
  public final PairProvider resolve(EditorViewport viewport, PairProvider provider)
  {
    LinkedNode linkedNode = (LinkedNode)provider.getPrimary().lineGroup;
    EditorDocument document = viewport.editor.getEditorDocument();

    if (linkedNode.partner != null) {
      return TextRange.create(document, linkedNode.partner);
    }
    return null;
  }

  /**
   * Running this task drops the running comparison and compares again, e.g. after an options change.
   */
  public final void run()
  {
    this.refreshTimer.cancel();
  }

  public final TextEditor getLeftTextComponent() {
    return this.leftPane.editor;
  }

  public final TextEditor getRightTextComponent() {
    return this.rightPane.editor;
  }

  /**
   * Returns the block navigator's next action; getRightPanel returns its previous action.
   */
  public final AppAction getLeftPanel() {
    return this.scrollHandler.nextAction;
  }

  public final AppAction getRightPanel() {
    return this.scrollHandler.previousAction;
  }

  /**
   * Must be called on the event dispatch thread. The documents and enabled flags are set before
   * the navigator updates, so its state matches the new documents. The refresh handler then gets a
   * StatusLoader carrying the input and the selection.
   */
  public final void setContents(DiffInput input, Selectable selection)
  {
    EdtUtils.assertEventThread();

    this.leftPane.editor.setDocument(input.left);
    this.rightPane.editor.setDocument(input.right);

    this.leftPane.editor.setEnabled(input.leftEditable);
    this.rightPane.editor.setEnabled(input.rightEditable);

    this.scrollHandler.updateState();

    this.refreshTimer.setTarget(new StatusLoader(this, input, selection));
  }
}
