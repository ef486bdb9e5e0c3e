package talvatra;

import java.util.List;

/**
 * A node of an OrderedTree: a balanced (AVL) tree kept in position order. Every subtree knows
 * its node count and the sum of its nodes' sizes, so the index and the offset of a node are found
 * in logarithmic time.
 */
public abstract class IndexedNode {
  private IndexedNode left;
  private IndexedNode right;
  private IndexedNode up;
  private int height;
  private int count;
  private int total;
  private boolean flagged;

  /**
   * What the node adds to the offsets of the nodes after it.
   */
  public abstract int getSize();

  /**
   * The group of the node; the groups follow each other in priority order.
   */
  public abstract Prioritized getChildren();

  public final boolean isFlagged() {
    return flagged;
  }

  public final void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  /**
   * The number of nodes before this one.
   */
  public final int getStart() {
    int index = count(left);
    for (IndexedNode n = this; n.up != null; n = n.up) {
      if (n.up.right == n)
        index += count(n.up.left) + 1;
    }
    return index;
  }

  /**
   * The sum of the sizes of the nodes before this one.
   */
  public final int getEnd() {
    int offset = total(left);
    for (IndexedNode n = this; n.up != null; n = n.up) {
      if (n.up.right == n)
        offset += total(n.up.left) + n.up.getSize();
    }
    return offset;
  }

  /**
   * With a null mode the node the comparator matches. With TRUE the first node the comparator
   * does not place after it, with FALSE the last node it does not place before it. Null for none.
   */
  public final IndexedNode find(RowComparator comparator, Boolean mode) {
    IndexedNode found = null;
    for (IndexedNode n = this; n != null;) {
      int c = comparator.compare(n);
      if (mode == null) {
        if (c == 0)
          return n;
        n = c < 0 ? n.left : n.right;
      } else if (mode.booleanValue()) {
        if (c <= 0) {
          found = n;
          n = n.left;
        } else
          n = n.right;
      } else {
        if (c >= 0) {
          found = n;
          n = n.right;
        } else
          n = n.left;
      }
    }
    return found;
  }

  /**
   * Puts the node where the comparator places it, before a node it matches, and returns the new
   * root of this subtree.
   */
  public final IndexedNode insert(IndexedNode node, RowComparator comparator) {
    if (comparator.compare(this) <= 0) {
      left = left == null ? node.reset() : left.insert(node, comparator);
      left.up = this;
    } else {
      right = right == null ? node.reset() : right.insert(node, comparator);
      right.up = this;
    }
    return rebalance();
  }

  /**
   * Takes out the node the comparator matches, hands it to the holder and returns the new root of
   * this subtree.
   */
  public final IndexedNode remove(RowComparator comparator, ResultHolder removed) {
    int c = comparator.compare(this);
    if (c < 0) {
      if (left == null)
        return this;
      if ((left = left.remove(comparator, removed)) != null)
        left.up = this;
    } else if (c > 0) {
      if (right == null)
        return this;
      if ((right = right.remove(comparator, removed)) != null)
        right.up = this;
    } else {
      removed.result = this;
      IndexedNode replacement;
      if (left == null || right == null) {
        replacement = left != null ? left : right;
      } else {
        IndexedNode first = right;
        while (first.left != null)
          first = first.left;
        IndexedNode rest = right.removeFirst();
        first.left = left;
        first.right = rest;
        left.up = first;
        if (rest != null)
          rest.up = first;
        replacement = first.rebalance();
      }
      if (replacement != null)
        replacement.up = up;
      left = right = up = null;
      return replacement;
    }
    return rebalance();
  }

  public final void collectInto(List nodes) {
    if (left != null)
      left.collectInto(nodes);
    nodes.add(this);
    if (right != null)
      right.collectInto(nodes);
  }

  /**
   * Adds a line per node in order, indented by depth and numbered from index, until there are
   * maxLines lines; withSizes adds each node's size.
   */
  public final void dump(List lines, int depth, int index, int maxLines, boolean withSizes) {
    if (left != null)
      left.dump(lines, depth + 1, index, maxLines, withSizes);
    if (lines.size() >= maxLines)
      return;
    StringBuffer line = new StringBuffer();
    for (int i = 0; i < depth; i++)
      line.append("  ");
    line.append(index + count(left)).append(": ").append(this);
    if (withSizes)
      line.append(" [").append(getSize()).append(']');
    lines.add(line);
    if (right != null)
      right.dump(lines, depth + 1, index + count(left) + 1, maxLines, withSizes);
  }

  /**
   * Makes the node a single-node tree, as it is when it is first put into a tree.
   */
  public final IndexedNode reset() {
    left = right = up = null;
    update();
    return this;
  }

  private IndexedNode removeFirst() {
    if (left == null) {
      if (right != null)
        right.up = up;
      return right;
    }
    if ((left = left.removeFirst()) != null)
      left.up = this;
    return rebalance();
  }

  private void update() {
    height = Math.max(height(left), height(right)) + 1;
    count = count(left) + count(right) + 1;
    total = total(left) + total(right) + getSize();
  }

  private IndexedNode rebalance() {
    update();
    int balance = height(left) - height(right);
    if (balance > 1) {
      if (height(left.left) < height(left.right))
        left = left.rotateLeft();
      return rotateRight();
    }
    if (balance < -1) {
      if (height(right.right) < height(right.left))
        right = right.rotateRight();
      return rotateLeft();
    }
    return this;
  }

  private IndexedNode rotateRight() {
    IndexedNode top = left;
    top.up = up;
    if ((left = top.right) != null)
      left.up = this;
    top.right = this;
    up = top;
    update();
    top.update();
    return top;
  }

  private IndexedNode rotateLeft() {
    IndexedNode top = right;
    top.up = up;
    if ((right = top.left) != null)
      right.up = this;
    top.left = this;
    up = top;
    update();
    top.update();
    return top;
  }

  private static int height(IndexedNode node) {
    return node != null ? node.height : 0;
  }

  private static int count(IndexedNode node) {
    return node != null ? node.count : 0;
  }

  private static int total(IndexedNode node) {
    return node != null ? node.total : 0;
  }
}
