/*
 * Mutable holder for one OperationResult, which is null until something sets it.
 */
package talvatra;

public final class ResultHolder2 {
  public OperationResult result;
}
