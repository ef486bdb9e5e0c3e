package talvatra;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Copies text line by line, ending each line but the last with the platform's line separator.
 */
public final class LineWriter extends LineSplitter {
  private final String separator = System.getProperty("line.separator");
  private Writer out;

  public final void writeLines(Reader in, Writer out) throws IOException {
    this.out = out;
    readLines(in);
  }

  public final void emitLine(StringBuffer buffer, boolean endOfLine) throws IOException {
    out.write(buffer.toString());
    if (endOfLine) {
      out.write(separator);
    }
  }
}
