package talvatra;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reads the lines of a source, each with its line break as '\n'.
 */
public final class LineReader {
  public final List read(StreamSource source, ReaderFactory readers) throws IOException {
    InputStream in = source.openStream();
    try {
      return new LineCollector().readAllLines(readers.createReader(in));
    } finally {
      in.close();
    }
  }
}
