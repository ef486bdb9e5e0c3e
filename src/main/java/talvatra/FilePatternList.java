/*
 * Named set of glob patterns parsed from a separator-delimited spec and used to test files by
 * name. The spec and every tested name go through FileUtils.normalizeCase, so matching and
 * equality follow the same case rule. Equality and hashing use the spec alone and ignore the
 * display name.
 */
package talvatra;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class FilePatternList implements SettingsMarker {

    private final String name;
    public final String pathSpec;
    private final List patterns = new LinkedList();

    public FilePatternList(String name, String spec) {
        spec = FileUtils.normalizeCase(spec);

        this.name = name;
        this.pathSpec = spec;
        StringTokenizer t = tokenizePaths();
        // Tokens are split on File.pathSeparator and empty tokens are dropped, so with ':' the
        // spec "*.o::*.class" yields two patterns.
        while (t.hasMoreTokens()) {
            String token = t.nextToken();
            this.patterns.add(new GlobPattern(token));
        }
    }

    public final String getName() {
        return this.name;
    }

    public final boolean matches(File file) {
        // Only the last path component is matched, never the directory part.
        String name = FileUtils.normalizeCase(file.getName());

        for (Iterator i = patternIterator(); i.hasNext();) {
            if (((GlobPattern) i.next()).matches(name)) return true;
        }
        return false;
    }

    public final String toString() {
        return this.name;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof FilePatternList)) {
            return false;
        }

        FilePatternList l = (FilePatternList) other;
        return l.pathSpec.equals(this.pathSpec);
    }

    public final int hashCode() {
        if (this.pathSpec != null) {
            return this.pathSpec.hashCode();
        } else {
            return 0;
        }
    }

    private Iterator patternIterator() {
        return this.patterns.iterator();
    }

    public final StringTokenizer tokenizePaths() {
        return new StringTokenizer(this.pathSpec, File.pathSeparator);
    }
}
