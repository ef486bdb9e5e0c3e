package talvatra;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws line numbers in a gutter. getWidth sizes the gutter from the document's line count. paint
 * right-aligns each number with 2 * 4 pixels of margin.
 */
public final class LineNumberRenderer implements CellRenderer
{
  public final void paint(final TabStopView p_textView, final TextLine p_line, final Graphics p_g, final int p_y)
  {
    // indexOf gives a zero-based position, and formatLineNumber adds one for display.
    final String lineNo = formatLineNumber(p_textView.getSyntaxDocument().rootElement.indexOf(p_line));

    p_g.setColor(Color.black);
    final FontMetrics fontMetrics = p_textView.getPaintFontMetrics();
    final int lineNoLength = fontMetrics.stringWidth(lineNo);

    // The text ends 8 pixels before the gutter's right edge, so numbers of different lengths line
    // up on the right.
    p_g.drawString(lineNo, getWidth(p_textView) - 2 * 4 - lineNoLength, p_y);
  }

  public final int getWidth(final TabStopView p_textView)
  {
    final int digitCount = DigitCounter.digitCount(p_textView.getSyntaxDocument().rootElement.size());
    // Example: with 250 lines the digit count is 3, so "999" is measured as the widest number.
    final String maxLineNoString = TextUtils.padLeft("", digitCount, '9');
    final FontMetrics fontMetrics = p_textView.getPaintFontMetrics();
    return fontMetrics.stringWidth(maxLineNoString) + 2 * 4;
  }

  private static String formatLineNumber(final int p_line)
  {
    return String.valueOf(p_line + 1);
  }
}
