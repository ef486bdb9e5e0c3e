package talvatra;

/**
 * Lets one operation run at a time; acquire blocks while another one holds the lock.
 */
public final class ExecutionLock {
  private boolean held;

  public final synchronized void acquire() {
    while (held) {
      try {
        wait();
      } catch (InterruptedException e) {
        // keep waiting
      }
    }
    held = true;
  }

  public final synchronized void release() {
    held = false;
    notifyAll();
  }
}
