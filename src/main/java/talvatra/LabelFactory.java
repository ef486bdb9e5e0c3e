package talvatra;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * Creates the labels of the forms.
 */
public final class LabelFactory {
  private LabelFactory() {
  }

  /**
   * A label in bold, heading a form.
   */
  public static final JLabel createHeaderLabel(String text) {
    JLabel label = new JLabel(text);
    label.setFont(label.getFont().deriveFont(Font.BOLD));
    return label;
  }
}
