/*
 * Thread base whose run() calls execute() and hands any Throwable, Errors included, to
 * ErrorReporter instead of letting it escape the thread.
 */
package talvatra;

public abstract class SafeThread extends Thread {
    public abstract void execute() throws Exception;

    public SafeThread() {
    }

    public SafeThread(String name) {
        super(name);
    }

    @Override // java.lang.Runnable, java.lang.Thread
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }
}
