package talvatra;

/**
 * Gives the painting of the lines of an editor document: an optional view per line and the colors
 * of a line, of its neighbours and of its details.
 */
public interface TextLineDecorator {
  /**
   * Null when the line has no view of its own.
   */
  GraphicsPainter getView(TextLine line);

  ColorScheme getChildren(TextLine line, boolean selected);

  ColorScheme getSiblings(TextLine line, boolean selected);

  ColorScheme getDetails(TextLine line);
}
