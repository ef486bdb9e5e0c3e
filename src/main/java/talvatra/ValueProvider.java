/*
 * Gives an index from DiffLines and per-line values, and looking up a value may throw
 * DiffException.
 */
package talvatra;

public interface ValueProvider {

   int getIndex(DiffLines lines);

   Object getValue(DiffLines lines, int lineNumber) throws DiffException;
}
