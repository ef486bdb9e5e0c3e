package talvatra;

import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;

import javax.swing.text.BadLocationException;

/**
 * Writes the text of an editor document back to a file; the line writer puts its line separator
 * after each line but the last.
 */
public final class DocumentWriter {

  public static final void write(EditorDocument document, Writer writer, LineWriter lines) throws IOException {
    String text;
    try {
      text = document.getText(0, document.getLength());
    } catch (BadLocationException e) {
      throw new IOException(e.getMessage());
    }
    lines.writeLines(new StringReader(text), writer);
  }
}
