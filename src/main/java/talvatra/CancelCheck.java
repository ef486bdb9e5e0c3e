package talvatra;

/**
 * Cancels the operation it was handed out by; execute may be called on any thread.
 */
public interface CancelCheck extends Refreshable {
}
