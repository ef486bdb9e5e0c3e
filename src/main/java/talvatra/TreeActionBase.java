/*
 * Serves as a base for actions in a two-pane compare view, each tied to one side. When the caret's
 * line group has changes, or the line sits next to a sibling group that has no range in the
 * document, the action moves the block for that node through BlockAction. Which node is used
 * depends on the pane: the action's own side uses the group, and the other pane uses its partner.
 * The action is enabled only while the opposite pane's document is enabled and a target exists.
 */
package talvatra;

public abstract class TreeActionBase extends CaretAwareAction {
  private final ComparePanels context;
  private final TextEditor side;

  public TreeActionBase(final ComparePanels context, final TextEditor side) {
    super(context);
    final boolean valid;
    // The constructor rejects a side that is neither of the context's two panes.
    valid = side == context.getLeftTextComponent()
      || side == context.getRightTextComponent();
    Preconditions.check(valid);
    this.context = context;
    this.side = side;
  }

  public final void onActivated(final TextEditor pane, final TextLine line) {
    final LinkedNode target;
    target = findTarget(pane, line);
    if (target == null) {
      return;
    }
    BlockAction.moveBlock(target, this.context);
  }

  public final void onCaretChanged(
    final TextEditor pane, final TextLine line) {
    final boolean enabled;
    final TextEditor otherPane;
    // The opposite pane is whichever of the two is not this action's side.
    otherPane = this.side == this.context.getLeftTextComponent()
      ? this.context.getRightTextComponent()
      : this.context.getLeftTextComponent();
    enabled = otherPane.getEditorDocument().isEnabled();
    setEnabled(enabled && findTarget(pane, line) != null);
  }

  /**
   * Returns null when the line's group is unchanged and no neighbour qualifies.
   */
  private LinkedNode findTarget(TextEditor pane, TextLine line) {
    final EditorDocument document;
    document = pane.getEditorDocument();
    final LinkedNode lineGroup;
    lineGroup = (LinkedNode)line.lineGroup;
    if (lineGroup.input.isChanged(lineGroup)) {
      return pickTarget(lineGroup, pane);
    }
    // Fall back to a neighbouring group that is not yet present in the document.
    if (LineBounds.topIndex(line)) {
      final LinkedNode previous;
      previous = (LinkedNode)TreeNavigator2.previousSibling(lineGroup);
      if (previous != null && !TextRange.hasRange(document, previous)) {
        return pickTarget(previous, pane);
      }
    }
    if (LineBounds.bottomIndex(line)) {
      final LinkedNode next;
      next = (LinkedNode)TreeNavigator2.nextSibling(lineGroup);
      if (next != null && !TextRange.hasRange(document, next)) {
        return pickTarget(next, pane);
      }
    }
    return null;
  }

  private LinkedNode pickTarget(final LinkedNode lineGroup, final TextEditor pane) {
    final LinkedNode target;
    if (pane == this.side) {
      target = lineGroup;
    } else {
      // A pane other than this action's side works on the partner node.
      target = lineGroup.partner;
    }
    return target;
  }
}
