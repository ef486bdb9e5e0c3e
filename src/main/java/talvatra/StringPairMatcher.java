/*
 * Holds two strings and a checker set by init, and answers index-based character-equality queries
 * on one or both strings. init must come first, because every other method dereferences those
 * fields.
 */
package talvatra;

/**
 * Compares characters of two strings by index, running the checker
 * before each comparison.
 */
public final class StringPairMatcher implements BoundedRange, IntRangeValidator
{
    private String first;
    private String second;
    private ThrowingTask checker;


    public int getStart()
    {
        return first.length();
    }


    public int getEnd()
    {
        return second.length();
    }


    /**
     * Compares the first string at index first with the second string at index second; for
     * example, "abc" and "xbz" give true for (1,1). Indices out of range throw from charAt.
     */
    public boolean containsRange(int first, int second) throws PlaceholderPanel
    {
        checker.run();

        return this.first.charAt(first) == this.second.charAt(second);
    }


    /**
     * Both indices refer to the first string.
     */
    public boolean isInRange(int lower, int upper) throws PlaceholderPanel
    {
        checker.run();

        return this.first.charAt(lower) == this.first.charAt(upper);
    }


    public boolean isInBounds(int lower, int upper) throws PlaceholderPanel
    {
        checker.run();

        return second.charAt(lower) == second.charAt(upper);
    }


    public void init(String firstChar, String secondChar, ThrowingTask checker)
    {
        this.first = firstChar;
        this.second = secondChar;
        this.checker = checker;
    }
}
