package talvatra;

/**
 * An operation run with a progress listener; its results go to the callback.
 */
public interface OperationHandler {
    public abstract void execute(ProgressListener progress, ResultCallback callback) throws ValidationException;
}
