/*
 * Paints one text line character by character, with one marker cell per character. setLine builds
 * the cells from the line's child ranges. Every cell starts as the equal marker. Ranges with start
 * not after end are filled from the change marker set when their line count is zero, and from the
 * add marker set otherwise. Empty ranges then adjust the cells at their borders. paint must follow
 * setLine, and startIndex through startIndex+length-1 must lie within the line's text.
 */
package talvatra;

import java.awt.Graphics;
import java.util.List;

public final class TextHighlightPainter implements GraphicsPainter
{
  private final MarkerCellSet equalMarker;
  private final MarkerCellSet addMarker;
  private final MarkerCellSet changeMarker;
  private final AbstractNodeFactory settings;
  private MarkerCell[] cells;

  public TextHighlightPainter(AbstractNodeFactory settings) {
    Preconditions.checkNotNull(settings);
    this.settings = settings;
    // All three marker sets share the minus mark as their second mark and differ in the first mark
    // and the symbol.
    equalMarker = new MarkerCellSet(settings.getEqualMark(), settings.getMinusMark(), "=");
    addMarker = new MarkerCellSet(settings.getTildeMark(), settings.getMinusMark(), "+");
    changeMarker = new MarkerCellSet(settings.getPlusMark(), settings.getMinusMark(), "~");
  }

  public final void paint(Graphics g, int startX, int startY, int startIndex, int length, int charWidth, int charHeight) {
    // Cell i is drawn at startX + i * charWidth: with startX 10 and charWidth 7, the third cell
    // starts at 24.
    for (int i = 0; i < length; i++) {
      MarkerCell l;
      (l = cells[startIndex + i]).paint(g, startX + i * charWidth, startY, charWidth, charHeight);
    }
  }

  public final void setLine(final TextLine line) {
    // The line must be a SectionElement, and its children are read as LineRange entries.
    List lineGroups = ((SectionElement) line).children;
    cells = buildCells(line, settings, lineGroups, equalMarker, addMarker, changeMarker);
  }

  private static MarkerCell[] buildCells(TextLine line, AbstractNodeFactory settings, List lineGroups,
                                       MarkerCellSet equalMarker, MarkerCellSet addMarker, MarkerCellSet changeMarker) {
    String text = line.getText();
    MarkerCell[] cells = new MarkerCell[text.length()];
    for (int i = 0; i < cells.length; i++) {
      cells[i] = equalMarker.plainPrimary;
    }
    for (int i = 0; i < lineGroups.size(); i++) {
      LineRange entry = (LineRange) lineGroups.get(i);
      int startRevision = settings.getStartRevision(entry);
      int endRevision = settings.getEndRevision(entry);
      int length = settings.getLineCount(entry);
      if (startRevision <= endRevision) {
        MarkerCell marker;
        if (length == 0) {
          marker = changeMarker.plainPrimary;
        } else {
          marker = addMarker.plainPrimary;
        }
        // The range is inclusive: start 2 and end 4 mark cells 2, 3 and 4.
        for (int j = startRevision; j <= endRevision; j++) {
          cells[j] = marker;
        }
      }
    }
    // empty ranges mark the cells at their borders instead
    for (int i = 0; i < lineGroups.size(); i++) {
      LineRange entry = (LineRange) lineGroups.get(i);
      int startRevision = settings.getStartRevision(entry);
      int endRevision = settings.getEndRevision(entry);
      if (startRevision > endRevision) {
        // With start 5 and end 4, cell 5 becomes its left variant and cell 4 its right variant;
        // with end -1, only cell 5 changes.
        cells[startRevision] = cells[startRevision].getLeftCell();
        if (endRevision >= 0) {
          cells[endRevision] = cells[endRevision].getRightCell();
        }
      }
    }
    return cells;
  }
}
