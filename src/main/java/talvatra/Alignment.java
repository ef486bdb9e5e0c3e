/*
 * Two fixed horizontal alignments, left and right, each pairing a display label with a Swing
 * alignment constant that it applies to text fields and labels.
 */
package talvatra;

import javax.swing.JLabel;
import javax.swing.JTextField;

public final class Alignment {
  public static final Alignment LEFT = new Alignment("Left", JLabel.LEFT);
  public static final Alignment RIGHT = new Alignment("Right", JLabel.RIGHT);

  private final String label;
  private final int swingAlignment;

  /**
   * Private, so LEFT and RIGHT are the only instances.
   */
  private Alignment(String label, int swingAlignment) {
    this.label = label;
    this.swingAlignment = swingAlignment;
  }

  public final String toString() {
    return label;
  }

  public final void alignField(JTextField field) {
    field.setHorizontalAlignment(swingAlignment);
  }

  public final void alignLabel(JLabel label) {
    label.setHorizontalAlignment(swingAlignment);
  }
}
