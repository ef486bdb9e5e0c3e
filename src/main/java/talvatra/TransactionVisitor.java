/*
 * Adds no members of its own to ValueEditor.
 */
package talvatra;

public interface TransactionVisitor extends ValueEditor {
}
