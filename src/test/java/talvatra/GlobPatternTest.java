package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The glob tokens behind ignore patterns and file filters.
 */
public class GlobPatternTest {
    @Test
    public void starTokenTakesFirstOccurrenceAndAcceptsTrailingRepeat() {
        StarToken star = new StarToken(".a");
        assertEquals(3, star.matchAt("x.a.a", 0));
        assertTrue(star.endsAt("x.a.a", 3));
        assertEquals(-1, star.matchAt("x.b", 0));
        assertEquals(2, new StarToken("").matchAt("abc", 2));
    }

    @Test
    public void literalAndSingleCharTokens() {
        assertEquals(3, new LiteralToken("foo").matchAt("foobar", 0));
        assertEquals(-1, new LiteralToken("foo").matchAt("xfoo", 0));
        assertEquals(2, new SingleCharToken("").matchAt("ab", 1));
        assertEquals(-1, new SingleCharToken("").matchAt("ab", 2));
    }
}
