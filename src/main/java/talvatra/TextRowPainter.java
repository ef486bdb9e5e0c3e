/*
 * Paints the editor background and the layers of each text row: a base fill whose shade depends on
 * whether the document is enabled, a highlight over the line-number area, an optional scheme color
 * over the row, and then the line numbers. paintRowLines draws optional rules on a row's first and
 * last pixel rows, using schemes from the decorator. All row geometry comes from the baseline and
 * the paint font metrics.
 */
package talvatra;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.plaf.metal.MetalLookAndFeel;

public final class TextRowPainter {
  public static final Color highlightColor = new Color(255, 255, 230);
  
  private static final Color lightRowColor = new Color(250, 250, 250);
  
  private static final Color darkRowColor = new Color(240, 240, 240);
  
  public static final void paintBackground(TextEditor textArea, Graphics g) {
    // A disabled editor is filled with the Metal control color instead of white.
    Color bc = textArea.isEnabled() ? Color.WHITE : MetalLookAndFeel.getControl();
    g.setColor(bc);
    g.fillRect(0, 0, textArea.getWidth(), textArea.getHeight());
  }
  
  public static final void paintRow(TabStopView sourceView, Graphics g, TextLine line, int baseline) {
    TextLineDecorator renderer = sourceView.getSyntaxDocument().owner;
    int left = g.getClipBounds().x;
    int right = g.getClipBounds().x + g.getClipBounds().width;
    FontMetrics fontMetrics = sourceView.getPaintFontMetrics();
    // The base fill spans the clip's horizontal extent, so only the area being repainted is
    // filled.
    fillRowRect(g, fontMetrics, baseline, left, right, rowColor((EditorDocument)line.textBlock.document));
    int matchCount = sourceView.context.getLineNumberRenderer().getWidth(sourceView);
    // A line-number width of 0 means there is no gutter, so no highlight is painted.
    if (matchCount > 0)
      fillRowBackground(sourceView, g, baseline, highlightColor); 
    ColorScheme scheme = renderer.getDetails(line);
    // The scheme fill is drawn over the base fill, and the line numbers are painted last so they
    // stay on top.
    if (scheme != null)
      fillRowRect(g, fontMetrics, baseline, left, right, scheme.disabledColor); 
    sourceView.context.getLineNumberRenderer().paint(sourceView, line, g, baseline);
  }
  
  private static Color rowColor(EditorDocument syntaxDocument) {
    if (syntaxDocument.isEnabled())
      return lightRowColor; 
    return darkRowColor;
  }
  
  public static final void paintRowLines(TabStopView sourceView, Graphics g, TextLine row, int baseline) {
    TextLineDecorator renderer = sourceView.getSyntaxDocument().owner;
    boolean lastTop = LineBounds.topIndex(row);
    ColorScheme topRowScheme = renderer.getChildren(row, lastTop);
    drawTopLine(sourceView, g, baseline, topRowScheme);
    boolean lastBottom = LineBounds.bottomIndex(row);
    ColorScheme bottomRowScheme = renderer.getSiblings(row, lastBottom);
    drawBottomLine(sourceView, g, baseline, bottomRowScheme);
  }
  
  public static final void fillRowBackground(TabStopView sourceView, Graphics g, int baseline, Color bg) {
    int matchCount = sourceView.context.getLineNumberRenderer().getWidth(sourceView);
    // Covers columns 0 through width-1, which is exactly width pixels.
    fillRowRect(g, sourceView.getPaintFontMetrics(), baseline, 0, matchCount - 1, bg);
  }
  
  private static void fillRowRect(Graphics g, FontMetrics fontMetrics, int baseline, int left, int right, Color background) {
    int h = fontMetrics.getHeight();
    int ascent = fontMetrics.getAscent();
    g.setColor(background);
    // The row runs from baseline minus ascent for one font height; for example, baseline 20,
    // ascent 12 and height 15 give pixel rows 8 through 22, and the width adds 1 so that right is
    // included.
    g.fillRect(left, baseline - ascent, right - left + 1, h);
  }
  
  private static void drawTopLine(TabStopView textArea, Graphics g, int baseline, ColorScheme scheme) {
    if (scheme == null)
      return; 
    int left = g.getClipBounds().x;
    int right = g.getClipBounds().x + g.getClipBounds().width;
    // The first pixel row of the text row, for example 8 with baseline 20 and ascent 12.
    int y = baseline - textArea.getPaintFontMetrics().getAscent();
    g.setColor(scheme.darkColor);
    g.drawLine(left, y, right, y);
  }
  
  private static void drawBottomLine(TabStopView textArea, Graphics g, int baseline, ColorScheme scheme) {
    if (scheme == null)
      return; 
    int left = g.getClipBounds().x;
    int right = g.getClipBounds().x + g.getClipBounds().width;
    // The last pixel row of the text row, for example 20-12+15-1 = 22.
    int y = baseline - textArea.getPaintFontMetrics().getAscent() + textArea.getPaintFontMetrics().getHeight() - 1;
    g.setColor(scheme.darkColor);
    g.drawLine(left, y, right, y);
  }
}
