package talvatra;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.Position;

/**
 * The two documents of a comparison. Lines of both documents share one index per distinct text
 * (info), and every line belongs to a block (LinkedNode) linked to its partner block of the other
 * side. Blocks are rebuilt by setBlocks each time the diff has been computed again.
 */
public final class DiffInput {

  public final EditorDocument left;
  public final EditorDocument right;
  public final boolean leftEditable;
  public final boolean rightEditable;
  /**
   * Whether the left or right text ended with a line break when it was loaded.
   */
  public final boolean leftTerminated;
  public final boolean rightTerminated;
  public final IndexAssigner info = new IndexAssigner();
  /**
   * The block list of the right document.
   */
  public OrderedNodeList node;
  private final Set changed = new HashSet();

  public DiffInput(FileStatusStyles leftStyles, StatusStyles rightStyles, boolean leftEditable, boolean rightEditable,
                   boolean leftTerminated, boolean rightTerminated, LineBuffer leftBuffer, LineBuffer rightBuffer) {
    this.leftEditable = leftEditable;
    this.rightEditable = rightEditable;
    this.leftTerminated = leftTerminated;
    this.rightTerminated = rightTerminated;
    leftStyles.input = this;
    rightStyles.input = this;
    left = new EditorDocument(leftStyles, createSupport(leftEditable), leftBuffer, new LineArrayCollector());
    right = new EditorDocument(rightStyles, createSupport(rightEditable), rightBuffer, new LineArrayCollector());
    left.rootElement.addListener(info);
    right.rootElement.addListener(info);
  }

  /**
   * Fills the documents with the lines (each may end with '\n'); all lines start in one block pair.
   */
  public final void setTexts(List leftLines, List rightLines) {
    OrderedNodeList leftBlocks = new OrderedNodeList();
    node = new OrderedNodeList();
    LinkedNode leftBlock = new LinkedNode(leftBlocks, this);
    LinkedNode rightBlock = new LinkedNode(node, this);
    leftBlock.partner = rightBlock;
    rightBlock.partner = leftBlock;
    fill(left, leftLines, leftBlock);
    fill(right, rightLines, rightBlock);
    setLineDifferences(Collections.EMPTY_MAP);
  }

  /**
   * Whether the block differs from its partner.
   */
  public final boolean isChanged(LinkedNode block) {
    return changed.contains(block);
  }

  /**
   * Regroups the lines by the changed blocks (GridRange, inclusive bounds, left in left/right and
   * right in top/bottom); the lines between them form equal blocks.
   */
  public final void setBlocks(List blocks) {
    OrderedNodeList leftBlocks = new OrderedNodeList();
    OrderedNodeList rightBlocks = new OrderedNodeList();
    changed.clear();
    int leftStart = 0;
    int rightStart = 0;
    for (Iterator i = blocks.iterator(); i.hasNext();) {
      GridRange block = (GridRange) i.next();
      addBlock(leftBlocks, rightBlocks, leftStart, block.left - 1, rightStart, block.top - 1, false);
      addBlock(leftBlocks, rightBlocks, block.left, block.right, block.top, block.bottom, true);
      leftStart = block.right + 1;
      rightStart = block.bottom + 1;
    }
    addBlock(leftBlocks, rightBlocks, leftStart, left.rootElement.size() - 1, rightStart, right.rootElement.size() - 1, false);
    node = rightBlocks;
  }

  /**
   * Gives each line the inner-line differences (LineRange list) the map holds for it, or none.
   */
  public final void setLineDifferences(Map lineDifferences) {
    setChildren(left.rootElement, lineDifferences);
    setChildren(right.rootElement, lineDifferences);
  }

  private static void setChildren(LineRootElement root, Map lineDifferences) {
    for (int i = 0; i < root.size(); i++) {
      SectionElement line = (SectionElement) root.getLine(i);
      List differences = (List) lineDifferences.get(line);
      line.children = differences != null ? differences : Collections.EMPTY_LIST;
    }
  }

  private void addBlock(OrderedNodeList leftBlocks, OrderedNodeList rightBlocks, int leftFrom, int leftTo, int rightFrom,
                        int rightTo, boolean differs) {
    // Empty equal blocks are left out; empty changed blocks stand for lines only the other side has.
    if (!differs && leftFrom > leftTo && rightFrom > rightTo) {
      return;
    }
    LinkedNode leftBlock = new LinkedNode(leftBlocks, this);
    LinkedNode rightBlock = new LinkedNode(rightBlocks, this);
    leftBlock.partner = rightBlock;
    rightBlock.partner = leftBlock;
    if (differs) {
      changed.add(leftBlock);
      changed.add(rightBlock);
    }
    for (int i = leftFrom; i <= leftTo; i++) {
      left.rootElement.getLine(i).setLineGroup(leftBlock);
    }
    for (int i = rightFrom; i <= rightTo; i++) {
      right.rootElement.getLine(i).setLineGroup(rightBlock);
    }
  }

  private static void fill(EditorDocument document, List lines, LinkedNode block) {
    for (Iterator i = lines.iterator(); i.hasNext();) {
      String line = (String) i.next();
      if (line.endsWith("\n")) {
        line = line.substring(0, line.length() - 1);
      }
      document.insertAtEnd(line, block);
    }
  }

  /**
   * An editable side takes edits directly; a read-only side refuses them.
   */
  private static UndoableDocument createSupport(boolean editable) {
    if (editable) {
      return UndoableDocument2.wrap(new FirstLineGroupMerger());
    }
    return new UndoableDocument() {
      public boolean isModified() {
        return false;
      }

      public void addUndoableEditListener(UndoableEditListener listener) {
      }

      public void removeUndoableEditListener(UndoableEditListener listener) {
      }

      public Position createPosition(int offset) {
        return new FixedPosition(offset);
      }

      public void removeRange(EditorDocument target, int offset, int length) {
        throw new IllegalStateException();
      }

      public void insertString(EditorDocument target, int offset, String text) {
        throw new IllegalStateException();
      }
    };
  }
}
