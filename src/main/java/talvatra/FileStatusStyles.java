package talvatra;

import java.awt.Color;

/**
 * Colors the lines of the left document of a comparison: lines of a changed block are red, or
 * blue when the right side has no lines for the block. StatusStyles does the same for the right.
 */
public class FileStatusStyles extends NullViewProvider {
  public static final ColorScheme LIGHT_GREEN = ColorScheme.ofColor(new Color(200, 255, 200));
  public static final ColorScheme LIGHT_BLUE = ColorScheme.ofColor(new Color(200, 220, 255));
  public static final ColorScheme LIGHT_RED = ColorScheme.ofColor(new Color(255, 210, 210));
  private static final ColorScheme NONE = ColorScheme.transparent();

  /**
   * Set by the DiffInput the styles are given to.
   */
  DiffInput input;

  public ColorScheme getChildren(TextLine line, boolean selected) {
    return NONE;
  }

  public ColorScheme getSiblings(TextLine line, boolean selected) {
    return NONE;
  }

  public ColorScheme getDetails(TextLine line) {
    LinkedNode block = (LinkedNode) line.lineGroup;
    if (input == null || !input.isChanged(block)) {
      return NONE;
    }
    return otherSide().rootElement.getLineStart(block.partner) == null ? onlyHere() : LIGHT_RED;
  }

  EditorDocument otherSide() {
    return input.right;
  }

  ColorScheme onlyHere() {
    return LIGHT_BLUE;
  }
}
