package talvatra;

/**
 * Signal for stopping a match search. It allows one rethrow before it is treated as handled.
 */
public final class MatchStopException extends StoreException
{
  private int remaining = 2;

  public MatchStopException()
  {
    super("");
  }

  public final boolean consumeAttempt()
  {
    // Starting from 2, the first call returns true and the second and later calls return false.
    remaining--;

    if (remaining <= 0)
      return false;
    else
      return true;
  }
}
