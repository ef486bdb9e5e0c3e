package talvatra;

import java.io.IOException;
import java.io.Reader;

/**
 * <p>
 * Helper class to determine whether or not a certain input stream contains text.
 * </p>
 */
public final class TextDetector {

    public static boolean isText(final Reader r, final int maxChars) throws IOException {
        int i = 0;
        try {
            for (int c = r.read(); c >= 0; i++, c = r.read()) {
                if (c < 9) {
                    return false;
                }
                if (i > maxChars) {
                    break;
                }
            }
            return true;
        } finally {
            // The reader is always closed, and a failure while closing is swallowed so the result
            // is kept.
            try {
                r.close();
            } catch (final IOException ioex) {
                // ignore
            }
        }
    }

}
