/*
 * Checks that a GlobPattern must match the whole name, with '*' taking any run of characters,
 * including none, and '?' taking exactly one.
 */
package talvatra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The glob patterns behind ignore patterns and file filters.
 */
public class GlobPatternTest {
    @Test
    public void starMatchesAnyRunAndTrailingRepeat() {
        GlobPattern pattern = new GlobPattern("*.jsp");
        assertTrue(pattern.matches("a.jsp"));
        assertTrue(pattern.matches(".jsp"));
        assertFalse(pattern.matches("a.jspx"));
        // 'x.a.a' matches because '*' can take 'x.a', so the match does not end at the first '.a'
        // the star could stop on.
        assertTrue(new GlobPattern("*.a").matches("x.a.a"));
        assertTrue(new GlobPattern("foo*").matches("foobar"));
        assertTrue(new GlobPattern("foo*bar.html").matches("foo-x-bar.html"));
        // The star can stretch, but the literal tail 'bar.html' must be there in full, and
        // 'foobar.htm' lacks its last 'l'.
        assertFalse(new GlobPattern("foo*bar.html").matches("foobar.htm"));
    }

    @Test
    public void questionMarkTakesExactlyOneCharacter() {
        GlobPattern pattern = new GlobPattern("?.jsp");
        assertTrue(pattern.matches("a.jsp"));
        assertFalse(pattern.matches(".jsp"));
        assertFalse(pattern.matches("ab.jsp"));
        assertTrue(new GlobPattern("a?").matches("ab"));
        // '?' never matches an empty position, so 'a' is one character short.
        assertFalse(new GlobPattern("a?").matches("a"));
    }

    @Test
    public void literalMustMatchWhole() {
        assertTrue(new GlobPattern("build").matches("build"));
        assertFalse(new GlobPattern("build").matches("builds"));
        assertFalse(new GlobPattern("build").matches("xbuild"));
        // The empty pattern matches only the empty name.
        assertTrue(new GlobPattern("").matches(""));
        assertFalse(new GlobPattern("").matches("a"));
    }
}
