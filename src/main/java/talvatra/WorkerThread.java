/*
 * Runs queued tasks one at a time at priority 4, just below normal, and blocks on take between
 * tasks. A failing task is logged and reported, and finished is signalled to the queue after every
 * task. One failure therefore neither stops the loop nor leaves the queue waiting.
 */
package talvatra;

/**
 * Thread that endlessly takes runnables from a queue and runs them.
 */
public final class WorkerThread extends Thread {

  private static final Log LOG = LogFactory.getLogger("q.workerThread");
  private final TaskQueue queue;

  public WorkerThread(TaskQueue queue) {
    super("WorkerThread");
    Preconditions.checkNotNull(queue);
    this.queue = queue;
    this.setPriority(4);
  }

  public final void run() {
    while(true) {
      LOG.trace("Waiting for runnable");
      Runnable runnable = this.queue.take();
      LOG.trace(new StringBuffer().append("Start processing runnable ").append(ObjectFormatter.format(runnable)).toString());

      try {
        runnable.run();
        LOG.trace("Runnable processed");
      } catch(Throwable e) {
        LOG.warn("Error processing runnable", e);
        Preconditions.logException(e);
      } finally {
        this.queue.finished();
      }
    }
  }
}
