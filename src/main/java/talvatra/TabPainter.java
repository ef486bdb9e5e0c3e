/*
 * Paints one segment of text, splitting it into runs at tabs and, when showTabs is set, at spaces.
 * Each run, tab and space first gets its background from the GraphicsPainter and is then drawn;
 * with showTabs set, tabs appear as a horizontal arrow and spaces as a small dot. Widths treat
 * every character as wide as 'm'.
 */
package talvatra;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

public final class TabPainter {
	private final TabExpander tabExpander;
	private final boolean showTabs;
	private final Color textColor;
	private final Color tabColor;

	/**
	 * Set by the caller; tab stops are measured from this x rather than from zero.
	 */
	public int tabOrigin;
	private final int descent;
	private final int lineHeight;
	private final int charWidth;

	public TabPainter(FontMetrics fm, TabExpander tabs, boolean showTabs, Color textColor, Color tabColor) {
		Preconditions.checkNotNull(fm);
		Preconditions.checkNotNull(tabs);
		Preconditions.checkNotNull(textColor);
		Preconditions.checkNotNull(tabColor);

		this.tabExpander = tabs;
		this.showTabs = showTabs;
		this.textColor = textColor;
		this.tabColor = tabColor;

		descent = fm.getDescent();
		lineHeight = fm.getHeight();
		charWidth = fm.charWidth('m');
	}

	public final int paintSegment(Segment text, int x, int y, Graphics g, int startOffset, GraphicsPainter painter) {
		char[] seg = text.array;
		int start = text.offset;
		int end = start + text.count;

		int nChars = 0;
		int p0 = text.offset;

		// A lone line break at the start of the array, or right after another line break, is an
		// empty line. It gets a background one pixel wide, and the method returns 0 instead of an
		// x position.
		if (text.count == 1 && (seg[start] == '\n' || seg[start] == '\r') &&
		    (start == 0 || seg[start - 1] == '\n' || seg[start - 1] == '\r')) {
			// Empty line
			painter.paint(g, x, y - lineHeight + descent, 0, 0, 1, lineHeight);
			return 0;
		}

		for (int i = start; i < end; i++) {
			char ch;
			if (((ch = seg[i]) == '\t') || ((ch == ' ') && showTabs)) {
				if (nChars > 0) {
					x += paintChars(g, seg, p0, nChars, x, y, painter);
				}
				if (ch == '\t') {
					x += paintTab(g, x, y, i, startOffset + (i - start), painter);
				} else {
					x += paintSpace(g, x, y, i, painter);
				}
				nChars = 0;
				p0 = i + 1;
			} else if ((ch != '\n') && (ch != '\r')) {
				nChars++;
			}
		}

		if (nChars > 0) {
			x += paintChars(g, seg, p0, nChars, x, y, painter);
		}

		// The returned x is the starting x plus every width drawn.
		return x;
	}

	private int paintChars(Graphics g, char[] chars, int offset, int len, int x, int y, GraphicsPainter painter) {
		painter.paint(g, x, y - lineHeight + descent, offset, len, charWidth, lineHeight);
		g.setColor(textColor);
		g.drawChars(chars, offset, len, x, y);
		return len * charWidth;
	}

	private int paintTab(Graphics g, int x, int y, int offset, int column, GraphicsPainter painter) {
		int curX = x - this.tabOrigin;
		// With tabOrigin 10 and x 42, curX is 32; if the next stop is 64, the tab is 32 wide.
		// column is startOffset plus the tab's position within the segment.
		int w = (int) this.tabExpander.nextTabStop(curX, column) - curX;

		painter.paint(g, x, y - lineHeight + descent, offset, 1, w, lineHeight);

		if (showTabs) {
			// The line box runs from y - lineHeight + descent to y + descent, so this is its
			// vertical middle.
			int yb = y + this.descent - lineHeight / 2;
			int x0 = x;
			x0 += 2;
			int x1 = x + w - 2;
			int x2 = x1 - 4;

			g.setColor(tabColor);

			// For x 0 and w 32: x0 = 2, x1 = 30, x2 = 26, so the shaft runs from 2 to 26 and the
			// two head strokes meet at 30. Narrow tabs, where x2 <= x0 + 2, get only the head.
			if (x2 > x0 + 2) {
				g.drawLine(x0, yb, x2, yb);
			}
			g.drawLine(x1 - 4, yb - 2, x1, yb);
			g.drawLine(x1 - 4, yb + 2, x1, yb);
		}

		return w;
	}

	private int paintSpace(Graphics g, int x, int y, int offset, GraphicsPainter painter) {
		painter.paint(g, x, y - lineHeight + descent, offset, 1, charWidth, lineHeight);
		if (showTabs) {
			int x0 = x + charWidth / 2;
			int yb = y + this.descent - lineHeight / 2;
			g.setColor(tabColor);
			// A two-pixel dot centred in the character cell.
			g.drawLine(x0, yb, x0 + 1, yb);
		}
		return charWidth;
	}
}
