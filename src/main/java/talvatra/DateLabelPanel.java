/*
 * Builds a non-editable info panel whose text is the about title with version and a date formatted
 * by the clock, shown as a centred splash-icon label on a dark gray background.
 */
package talvatra;

import java.awt.Color;
import java.text.DateFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

public final class DateLabelPanel extends InfoPanelBase {
  private static final DateFormat dateFormat;

  public DateLabelPanel() {
    editable = false;
    text = AboutStrings.getAboutTitleWithVersion(Clock.getInstance().format(dateFormat));
  }

  public final JComponent createComponent() {
    return new JLabel() {

      {
        setIcon(WindowIcons.getSplashIcon());
        // 0 is SwingConstants.CENTER, used for both alignments.
        setHorizontalAlignment(0);
        setVerticalAlignment(0);
        Color darkGray = Color.darkGray;
        setBackground(darkGray);
        setBorder(new LineBorder(darkGray));
        setOpaque(true);
      }
    };
  }

  static {
    // Style 3 is DateFormat.SHORT, so the date uses the locale's short form.
    dateFormat = DateFormat.getDateInstance(3);
  }
}
