package talvatra;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Reads a document's characters backwards from a position, one by one.
 */
public final class BackwardCharReader {
  private final Document document;
  private int position;

  /**
   * The first previousChar returns the character just before position.
   */
  public BackwardCharReader(Document document, int position) {
    this.document = document;
    this.position = position;
  }

  public final boolean hasPrevious() {
    return position > 0;
  }

  public final char previousChar() throws BadLocationException {
    position--;
    return document.getText(position, 1).charAt(0);
  }
}
