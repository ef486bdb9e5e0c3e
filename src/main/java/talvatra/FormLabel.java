/*
 * Form label whose formatting follows two static switches shared by all labels. When colons are
 * enabled, create and withColon append a colon to text that lacks one, unless emptyToNull maps the
 * text to null. When right alignment is on, the constructor right-aligns the label, so both
 * switches affect only labels created after they are set.
 */
package talvatra;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Label used in forms and dialogs.
 */
public final class FormLabel extends JLabel {
  private static boolean colonEnabled;
  private static boolean rightAligned;

  public static final FormLabel create(String text, ViewSource labeled) {
    return new FormLabel(withColon(text), labeled);
  }

  public static final void setColonEnabled(boolean colonEnabled) {
    FormLabel.colonEnabled = colonEnabled;
  }

  public static final void setRightAligned(boolean rightAligned) {
    FormLabel.rightAligned = rightAligned;
  }

  public static final String withColon(String s) {
    // With colons enabled, "Name" becomes "Name:" while "Name:" is returned unchanged.
    if (colonEnabled && !s.endsWith(":") && TextUtils.emptyToNull(s) != null) {
      return s + ":";
    } else {
      return s;
    }
  }

  private FormLabel(String text, ViewSource labeled) {
    super();
    Preconditions.checkNotNull((Object) text);

    if (rightAligned) {
      this.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    this.setText(text);
  }

  public final String toString() {
    return this.getText();
  }
}
