package talvatra;

/**
 * Runs the operations handed to it.
 */
public interface SelectionListener3 {
    public abstract void selectionChanged(OperationHandler operation);
}
