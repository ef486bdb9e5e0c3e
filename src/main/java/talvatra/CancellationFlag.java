/*
 * Cancellation flag: execute sets it once, and later checkCancelled calls throw
 * ValidationException; nothing here clears it.
 */
package talvatra;

public final class CancellationFlag implements Refreshable
{
  /**
   * Volatile, so a cancel from one thread is seen by threads polling checkCancelled.
   */
  public volatile boolean cancelled;

  public final synchronized void execute()
  {
    cancelled = true;
  }

  public final void checkCancelled() throws ValidationException
  {
    if (cancelled)
      throw new ValidationException();
  }
}
