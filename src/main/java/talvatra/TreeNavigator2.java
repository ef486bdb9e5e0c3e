package talvatra;

/**
 * Walks the blocks of a comparison: a block's neighbours, and the changed blocks before or after a
 * line of one of its documents.
 */
public final class TreeNavigator2 {

  public static IndexedItem nextSibling(IndexedItem block) {
    return block.owner.next(block);
  }

  public static IndexedItem previousSibling(IndexedItem block) {
    return block.owner.previous(block);
  }

  /**
   * The first changed block of a document with lines, null for none.
   */
  public static PairProvider initialSelection(EditorDocument document) {
    IndexedItem block = ((IndexedItem) document.rootElement.getLine(0).lineGroup).owner.first();
    for (; block != null; block = nextSibling(block)) {
      PairProvider range = positionOf(document, (LinkedNode) block);
      if (range != null) {
        return range;
      }
    }
    return null;
  }

  /**
   * The nearest changed block before the line's block, null for none or a null line.
   */
  public static PairProvider findPreviousSelection(TextLine start) {
    return find(start, false);
  }

  public static PairProvider findNextSelection(TextLine start) {
    return find(start, true);
  }

  private static PairProvider find(TextLine start, boolean forward) {
    if (start == null) {
      return null;
    }
    EditorDocument document = start.textBlock.document;
    IndexedItem block = (IndexedItem) start.lineGroup;
    while ((block = forward ? nextSibling(block) : previousSibling(block)) != null) {
      PairProvider range = positionOf(document, (LinkedNode) block);
      // A range on the start line itself would leave the caret where it is.
      if (range != null && range.getPrimary() != start) {
        return range;
      }
    }
    return null;
  }

  /**
   * The lines of a changed block in the document, null for an unchanged block. A block with no lines
   * there stands at the first line after it, or at the last line.
   */
  private static PairProvider positionOf(EditorDocument document, LinkedNode block) {
    if (!block.input.isChanged(block)) {
      return null;
    }
    PairProvider range = TextRange.create(document, block);
    if (range != null) {
      return range;
    }
    LineRootElement root = document.rootElement;
    TextLine line = null;
    for (IndexedItem next = block; line == null && (next = nextSibling(next)) != null;) {
      line = root.getLineStart(next);
    }
    if (line == null && (line = root.getLine(root.size() - 1)) == null) {
      return null;
    }
    return new ItemPair(line, line);
  }
}
