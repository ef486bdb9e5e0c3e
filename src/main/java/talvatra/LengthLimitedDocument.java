package talvatra;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A plain text document that limits its length to maxLength. When the document is full it beeps
 * and drops the insert. Otherwise it inserts a prefix whose end Ranges.clamp derives from the
 * remaining room and the string length.
 */
public final class LengthLimitedDocument extends PlainDocument {
  private final int maxLength;

  public LengthLimitedDocument(int length) {
    this.maxLength = length;
  }

  public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
    if (str == null)
      return;

    if (getLength() >= maxLength)
      Toolkit.getDefaultToolkit().beep();
    else {
      // The remaining room; for example, a maximum of 10 with 7 characters present gives 3.
      int maxAppend = maxLength - getLength();
      super.insertString(offs, str.substring(0, Ranges.clamp(0, maxAppend, str.length())), a);
    }
  }
}
