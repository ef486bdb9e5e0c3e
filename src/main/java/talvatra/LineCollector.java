package talvatra;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LineCollector extends LineSplitter {

    private List lines;

    /**
     * Adds the collected line to the list, followed by a newline if
     * the line was terminated.
     *
     * @param buffer
     * @param eol
     */
    public final void emitLine(final StringBuffer buffer, boolean eol) {
        // Only terminated lines get a trailing newline, so an unterminated last line stays without
        // one.
        if (eol) {
            buffer.append('\n');
        }

        this.lines.add(buffer.toString());
    }

    public final List readAllLines(final Reader reader) throws IOException {
        // A fresh list for each call; the caller receives an ArrayList copy of it.
        this.lines = new LinkedList();

        readLines(new BufferedReader(reader));

        return new ArrayList(this.lines);
    }

}
