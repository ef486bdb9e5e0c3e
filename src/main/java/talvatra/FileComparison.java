/*
 * Loads two optional sides of a comparison for display. If either side looks binary, each side
 * gets a single summary line from a byte-for-byte check; otherwise each side is read as a list of
 * text lines. A null source stands for a missing side, giving an empty list and a false isText
 * flag. Read failures become an empty list or a "Different" result instead of propagating, and
 * detection problems are also shown to the user through the WindowContext.
 */
package talvatra;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileComparison {
    private static final Log LOG = LogFactory.getLogger("sc.filecompare");

    public final List leftLines;
    public final List rightLines;
    public final boolean leftIsText;
    public final boolean rightIsText;

    public FileComparison(ReaderFactory readerFactory, StreamSource left, StreamSource right, WindowContext e) {
        // Short-circuits: when the left side is binary, the right side is not probed.
        if (isBinary(readerFactory, left, e) || isBinary(readerFactory, right, e)) {
            this.leftLines = new ArrayList();
            this.rightLines = new ArrayList();

            // Must follow the list creation, because compareBinary appends its summary lines to
            // these lists.
            compareBinary(left, right);

            // In this branch the flags record only whether each side exists.
            this.leftIsText = left != null;
            this.rightIsText = right != null;
        } else {
            List leftLines;
            boolean leftIsText;
            try {
                leftLines = readLines(left, readerFactory);
                leftIsText = left != null;
            } catch (IOException ex) {
                // An unreadable side is shown as empty and flagged as not text.
                leftLines = Collections.EMPTY_LIST;
                leftIsText = false;
            }

            List rightLines;
            boolean rightIsText;
            try {
                rightLines = readLines(right, readerFactory);
                rightIsText = right != null;
            } catch (IOException ex) {
                rightLines = Collections.EMPTY_LIST;
                rightIsText = false;
            }

            this.leftLines = leftLines;
            this.rightLines = rightLines;
            this.leftIsText = leftIsText;
            this.rightIsText = rightIsText;
        }
    }

    private void compareBinary(StreamSource left, StreamSource right) {
        // read errors count as different content
        boolean equal;
        try {
            InputStream leftStream = left != null ? left.openStream() : null;
            try {
                InputStream rightStream = right != null ? right.openStream() : null;
                try {
                    // A null stream stands for a missing side; the nested finally blocks close
                    // both streams in reverse order of opening.
                    equal = StreamUtils.contentEquals(leftStream, rightStream, new NullProgressMonitor());
                } finally {
                    if (rightStream != null) rightStream.close();
                }
            } finally {
                if (leftStream != null) leftStream.close();
            }
        } catch (IOException ex) {
            equal = false;
        }

        // If both sides are present and equal, both show "Equal". If both are present but differ,
        // they are labelled 1 and 2. A lone side just says "Binary Content".
        if (equal && left != null && right != null) {
            this.leftLines.add("Binary Content: Equal");
            this.rightLines.add("Binary Content: Equal");
        } else {
            if (left != null) {
                if (right != null) this.leftLines.add("Binary Content 1: Different");
                else this.leftLines.add("Binary Content");
            }
            if (right != null) {
                if (left != null) this.rightLines.add("Binary Content 2: Different");
                else this.rightLines.add("Binary Content");
            }
        }
    }

    /**
     * Returns false for a null source and when the source cannot be opened or read, so those cases
     * fall through to the text path.
     */
    private static boolean isBinary(ReaderFactory g, StreamSource source, WindowContext e) {
        if (source == null) return false;

        try {
            InputStream inputStream = source.openStream();

            Reader reader = g.createReader(new BufferedInputStream(inputStream));
            try {
                // Limit handed to TextDetector.isText, 524,288 in decimal.
                final int preview = 0x80000;

                final boolean isText = TextDetector.isText(reader, preview);

                return !isText;
            } finally {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException ex) {
            LOG.info("", ex);
            e.putTrimmed("Can find '" + source.toString() + "'.", "File Type Detector");
            return false;
        } catch (IOException ex) {
            LOG.warn("", ex);
            e.putTrimmed("Can't access '" + source.toString() + "': " + ex.getMessage(), "File Type Detector");
            return false;
        }
    }

    private static List readLines(StreamSource source, ReaderFactory g) throws IOException {
        if (source == null) return Collections.EMPTY_LIST;
        else return new LineReader().read(source, g);
    }
}
