package talvatra;

import java.awt.Color;
import java.util.List;

/**
 * Colors the lines of the left document of a comparison: lines of a changed block are red, or
 * blue when the right side has no lines for the block. StatusStyles does the same for the right.
 * The changed characters of a changed line are painted over it by a TextHighlightPainter.
 */
public class FileStatusStyles implements TextLineDecorator {
  public static final ColorScheme LIGHT_GREEN = ColorScheme.ofColor(new Color(200, 255, 200));
  public static final ColorScheme LIGHT_BLUE = ColorScheme.ofColor(new Color(200, 220, 255));
  public static final ColorScheme LIGHT_RED = ColorScheme.ofColor(new Color(255, 210, 210));
  private static final ColorScheme NONE = ColorScheme.transparent();

  /**
   * Set by the DiffInput the styles are given to.
   */
  DiffInput input;
  private TextHighlightPainter changedCharacters;

  /**
   * Null for a line without in-line differences (SectionElement.children).
   */
  public GraphicsPainter getView(TextLine line) {
    List ranges = ((SectionElement) line).children;
    if (ranges == null || ranges.isEmpty()) {
      return null;
    }
    if (changedCharacters == null) {
      changedCharacters = new TextHighlightPainter(new CharacterMarks(this == input.left.owner, onlyHere()));
    }
    changedCharacters.setLine(line);
    return changedCharacters;
  }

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

  /**
   * The marks of one side: characters only this side has in the side's color, changed ones in a
   * stronger red, and a red edge where only the other side has characters.
   */
  static final class CharacterMarks extends AbstractNodeFactory {
    private static final LabeledValue EQUAL = new LabeledValue("=", null);
    private static final LabeledValue CHANGED = new LabeledValue("~", ColorScheme.ofColor(new Color(255, 160, 160)));
    private final boolean left;
    private final LabeledValue onlyHere;

    CharacterMarks(boolean left, ColorScheme lines) {
      this.left = left;
      this.onlyHere = new LabeledValue("+", ColorScheme.ofColor(lines.color.darker()));
    }

    public LabeledValue getEqualMark() {
      return EQUAL;
    }

    public LabeledValue getPlusMark() {
      return onlyHere;
    }

    public LabeledValue getMinusMark() {
      return CHANGED;
    }

    public LabeledValue getTildeMark() {
      return CHANGED;
    }

    public int getStartRevision(LineRange range) {
      return left ? range.startA : range.startB;
    }

    public int getEndRevision(LineRange range) {
      return left ? range.endA : range.endB;
    }

    public int getLineCount(LineRange range) {
      return left ? range.endB - range.startB + 1 : range.endA - range.startA + 1;
    }
  }
}
