/*
 * Reads a Reader one character at a time and splits it at CR, LF, CRLF or LFCR. Each complete line
 * goes to emitLine with true, and the remaining text at the end with false. The same buffer is
 * reused and cleared after each call, so implementations must copy what they keep. The reader is
 * closed in every case.
 */
package talvatra;

import java.io.IOException;
import java.io.Reader;

public abstract class LineSplitter {

  private final StringBuffer buffer = new StringBuffer(512);

  public abstract void emitLine(StringBuffer buffer, boolean emitLine) throws IOException;

  public final void readLines(final Reader in) throws IOException {
    try {
      char skipChar = 0;
      for(int intChar = in.read(); intChar >= 0; intChar = in.read()) {
        char ch = (char)intChar;

        // skipChar swallows the partner of a line break. "a\r\nb" gives "a" (true) and "b"
        // (false). In "a\r\rb" the second CR is not the expected LF, so an empty line appears
        // between them.
        if (skipChar != 0) {
          if (ch == skipChar) {
            skipChar = 0;
            continue;
          }
          skipChar = 0;
        }

        if (ch == '\r') {
          flushLine(true);
          skipChar = '\n';
        }
        else if (ch == '\n') {
          flushLine(true);
          skipChar = '\r';
        }
        else {
          buffer.append(ch);
        }
      }

      // Always emits once more: "a\n" gives "a" (true) then "" (false), and empty input gives a
      // single "" (false).
      flushLine(false);
    }
    finally {
      if (in != null) {
        try {
          // Close failures are swallowed, so they never hide the result or an earlier exception.
          in.close();
        }
        catch (IOException e) {
          // ignore
        }
      }
    }
  }

  private void flushLine(final boolean hadEndOfLine) throws IOException {
    emitLine(buffer, hadEndOfLine);
    // Cleared only after emitLine returns, so the buffer holds the line during the call.
    buffer.setLength(0);
  }
}
