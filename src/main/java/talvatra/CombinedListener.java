/*
 * Joins TransactionVisitor and ValueWriter into one type and adds no methods of its own.
 */
package talvatra;

public interface CombinedListener extends TransactionVisitor, ValueWriter
{
}
