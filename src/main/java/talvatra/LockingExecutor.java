package talvatra;

/**
 * Operation handler that acquires an execution lock prior to invoking a delegate and releases the
 * lock once the execution finished.
 */
public final class LockingExecutor implements OperationHandler {
    private final OperationHandler delegate;
    private final ExecutionLock lock;

    public LockingExecutor(OperationHandler delegate, ExecutionLock lock) {
        Preconditions.checkNotNull(delegate);
        Preconditions.checkNotNull(lock);

        this.delegate = delegate;
        this.lock = lock;
    }

    public final void execute(ProgressListener listener, ResultCallback callback) {
        // Acquired outside the try, so a failing acquire does not lead to a release.
        this.lock.acquire();
        try {
            // A ValidationException from the delegate is swallowed. Other exceptions propagate
            // after the lock is released.
            this.delegate.execute(listener, callback);
        } catch (ValidationException e) {
            // ignore
        } finally {
            // Always released once acquired, whatever the delegate does.
            this.lock.release();
        }
    }
}
