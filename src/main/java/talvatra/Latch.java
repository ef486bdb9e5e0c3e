/*
 * A one-way gate. await blocks until open is called, or returns at once if the latch was built
 * already done. open wakes all waiters.
 */
package talvatra;

public final class Latch {
  private boolean done;

  public Latch(boolean startDone) {
    done = startDone;
  }

  public final synchronized void open() {
    if (done)
      return;

    done = true;
    notifyAll();
  }

  public final synchronized void await() {
    while (true) {
      if (done)
        return;
      try {
        wait();
      }
      catch (InterruptedException interruptedexception) {
        // An interrupt is printed and waiting resumes, so await returns only after the latch is
        // open.
        interruptedexception.printStackTrace();
      }
    }
  }
}
