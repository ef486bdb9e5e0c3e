/*
 * Checked exception with no message or fields of its own.
 */
package talvatra;

public final class ValidationException extends Exception {
}
