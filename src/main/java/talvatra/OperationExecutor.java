package talvatra;

/**
 * Runs the operations handed to it.
 */
public interface OperationExecutor {
    public abstract void selectionChanged(OperationHandler operation);
}
