package talvatra;

/**
 * Runs an operation. The operation reports its progress to progress; performable receives the
 * operation's cancel handle and is told when the operation has finished.
 */
public interface Callback {
  void invoke(OperationHandler operation, ProgressListener progress, Performable performable);
}
