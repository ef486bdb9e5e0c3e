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

    public final void execute(ProgressListener listener, ResultCallback callback) throws ValidationException {
        // Acquired outside the try, so a failing acquire does not lead to a release.
        this.lock.acquire();
        try {
            // Exceptions from the delegate, a ValidationException too, propagate after the lock is
            // released.
            this.delegate.execute(listener, callback);
        } finally {
            // Always released once acquired, whatever the delegate does.
            this.lock.release();
        }
    }
}
