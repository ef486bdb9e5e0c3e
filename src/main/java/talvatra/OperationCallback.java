/*
 * Callback for an operation: onResult receives the OperationHandler outcome and onCancel reports
 * cancellation.
 */
package talvatra;

public interface OperationCallback {

  void onResult(final OperationHandler profile);

  void onCancel();
}
