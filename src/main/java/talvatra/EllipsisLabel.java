package talvatra;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JLabel;

/**
 * Label that shortens its text with a trailing "..." to fit its current width. Preferred and
 * minimum widths are forced to 1 so a layout can shrink it below the full text width.
 */
final public class EllipsisLabel extends JLabel {

	public final Dimension getPreferredSize() {
		Dimension prefSize = super.getPreferredSize();

// setting the width to 1 lets us truncate
		prefSize.width = 1;
		return prefSize;
	}

	public final Dimension getMinimumSize() {
		Dimension minSize = super.getMinimumSize();

// setting the width to 1 lets us truncate
		minSize.width = 1;
		return minSize;
	}


	@Override
	public final String getText() {
		String text = super.getText();

// the available width is our current width
		int availableWidth = getSize().width;

// get the metrics
		Font font = getFont();
		FontMetrics fm = getFontMetrics(font);

// nothing required if the string will fit.
		int textWidth = fm.stringWidth(text);
		if (textWidth < availableWidth) {
			return text;
		}

// chop off the end until it fits
		int stringLimit = text.length() - 2;

// however, if we have nothing left, then just return
		if (stringLimit < 0) {
			// text shorter than two characters is returned unchanged, even when it does not fit.
			return text;
		}

// loop taking 1 character off at a time to see if the string
// will fit
		while (stringLimit > 0) {
			// the first try drops two characters, e.g. "abcdef" becomes "abcd...". If nothing
			// fits, the loop ends at 0 and only "..." is returned, even if that is still too wide.
			String newString = text.substring(0, stringLimit) + "...";
			textWidth = fm.stringWidth(newString);
			if (textWidth > availableWidth) {
				--stringLimit;
				continue;
			}
			break;
		}

// return the shortened string
		return text.substring(0, stringLimit) + "...";
	}
}
