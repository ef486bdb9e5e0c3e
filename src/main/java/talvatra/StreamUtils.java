package talvatra;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public final class StreamUtils {
  private StreamUtils() {
  }

  /**
   * Compares two streams byte by byte; a null stream is a missing side and equals only another
   * missing side. The progress is told the number of bytes read so far as the text.
   */
  public static boolean contentEquals(InputStream first, InputStream second, ProgressListener progress) throws IOException {
    if (first == null || second == null) {
      return first == second;
    }
    InputStream in1 = new BufferedInputStream(first);
    InputStream in2 = new BufferedInputStream(second);
    for (long count = 0;; count++) {
      int b1 = in1.read();
      if (b1 != in2.read()) {
        return false;
      }
      if (b1 < 0) {
        return true;
      }
      if (count % 65536 == 0) {
        progress.report(count + " bytes");
      }
    }
  }
}
