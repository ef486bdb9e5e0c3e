/*
 * Copies the lines of one diff block into the other pane of a two-pane comparison, replacing the
 * lines of the block's partner. takeBlock copies the given block over its partner. discardBlock
 * starts from the partner, so the partner's lines replace the given block's. moveBlock picks the
 * source and target documents by whether the diff input's node owns the block and finds an insert
 * offset. It then removes the partner's lines and inserts the source lines between one remove
 * notice and one change notice.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public final class BlockAction extends AppAction
{
  private final ComparePanels owner;
  private final LinkedNode block;

  /**
   * isOriginal only selects which icon is shown; the copy direction is the same either way.
   */
  public static final AppAction takeBlock(LinkedNode blockDiff, ComparePanels pane, boolean isOriginal) {
    return new BlockAction(blockDiff, pane, "Take Block", isOriginal ? DiffIcons.getTakeIcon()
                                                                     : DiffIcons.getTakeOffIcon());
  }

  public static final AppAction discardBlock(LinkedNode blockDiff, ComparePanels pane) {
    // Passing the partner reverses the direction, so the partner's lines are copied over this
    // block.
    return new BlockAction(blockDiff.partner, pane, "Discard Block", DiffIcons.getDiscardIcon());
  }

  private BlockAction(LinkedNode blockDiff, ComparePanels pane, String description, Icon icon) {
    Preconditions.checkNotNull(blockDiff);
    Preconditions.checkNotNull(pane);
    Preconditions.checkNotNull((Object) description);
    Preconditions.checkNotNull(icon);
    block = blockDiff;
    owner = pane;
    setDescription(description);
    setIcon(icon);
  }

  public final void perform() {
    moveBlock(block, owner);
  }

  // replaces the lines of the partner block with the lines of this block
  public static final void moveBlock(LinkedNode blockDiff, ComparePanels pane) {
    LinkedNode partner;
    if ((partner = blockDiff.partner) == null) {
      return;
    }
    DiffInput input;
    if ((input = blockDiff.input) == null) {
      return;
    }
    // When the input's node owns the block, the block's lines are read from the right document and
    // written into the left one through the left editor; otherwise the reverse.
    EditorDocument sourceDoc = input.node == blockDiff.owner ? input.right : input.left;
    EditorDocument targetDoc = input.node == blockDiff.owner ? input.left : input.right;
    TextEditor targetEditor = input.node == blockDiff.owner ? pane.getLeftTextComponent() : pane.getRightTextComponent();
    Preconditions.check(targetDoc.isEnabled());
    int startOffset;
    startOffset = targetDoc.getLength();
    // The found offset is clamped to the document length; findInsertOffset returns -1 when neither
    // the partner nor any sibling has lines, and that aborts the move.
    startOffset = Math.min(startOffset, findInsertOffset(targetDoc, partner));
    if (startOffset < 0) {
      return;
    }
    int startOffset1 = targetDoc.rootElement.getLineIndexAt(startOffset);
    // An offset at the document end gives one past the index of the line that holds it, so new
    // lines go after that line; any other offset uses the line's own index.
    int targetIndex = startOffset < targetDoc.getLength() ? startOffset1 : startOffset1 + 1;
    int removedLength = 0;
    if (TextRange.create(targetDoc, partner) != null) {
      removedLength = Spans.lengthOf(TextRange.create(targetDoc, partner));
    }
    targetEditor.setCaretPosition(startOffset);
    // beginRemove announces the replaced range before the edit, and the finally block fires the
    // change even if removal or insertion throws.
    targetDoc.listeners.beginRemove(startOffset, removedLength);
    try {
      // The lines are copied first so the loop iterates a snapshot while lines are removed from
      // the document.
      List<TextLine> linesBetween = new ArrayList<TextLine>(targetDoc.rootElement.getLinesBetween(partner));
      for (TextLine line : linesBetween) {
        targetDoc.rootElement.removeLine(line);
      }
      List tempLines = sourceDoc.rootElement.getLinesBetween(blockDiff);
      for (int i = 0; i < tempLines.size(); i++) {
        TextLine line;
        String text = (line = (TextLine) tempLines.get(i)).getText();
        // The last character of each line's text is dropped before insertion, and the lines are
        // attached to the partner at consecutive indexes starting at targetIndex.
        targetDoc.insertAt(text.substring(0, text.length() - 1), partner, targetIndex + i);
      }

    } finally {
      targetDoc.listeners.fireChange();
    }
  }

  /**
   * Returns the start of the block's first line. If the block has no lines, it walks next siblings
   * and returns the end of the last line of the first sibling that has lines. Failing that, it
   * walks previous siblings and returns the start of the first line of the first one found. It
   * returns -1 when none has lines.
   */
  private static int findInsertOffset(EditorDocument doc, LinkedNode block) {
    Preconditions.checkNotNull(block);
    LineRootElement manager;
    List lines;
    if (!(lines = (manager = doc.rootElement).getLinesBetween(block)).isEmpty()) {
      return ((TextLine) lines.get(0)).getStartOffset();
    }
    LinkedNode currentBlockWalk = block;
    while (lines.isEmpty() && (currentBlockWalk = (LinkedNode) TreeNavigator2.nextSibling(currentBlockWalk)) != null) {
      lines = manager.getLinesBetween(currentBlockWalk);
    }
    if (!lines.isEmpty()) {
      return ((TextLine) lines.get(lines.size() - 1)).getEndOffset();
    }
    currentBlockWalk = block;
    while (lines.isEmpty() && (currentBlockWalk = (LinkedNode) TreeNavigator2.previousSibling(currentBlockWalk)) != null) {
      lines = manager.getLinesBetween(currentBlockWalk);
    }
    if (!lines.isEmpty()) {
      return ((TextLine) lines.get(0)).getStartOffset();
    }
    return -1;
  }
}
