/*
 * Fans each trace, warn, error, debug and info call out to two Log targets, first and then second,
 * with the message and any throwable passed unchanged to both. The constructor rejects a null
 * target, so neither is ever null.
 */
package talvatra;

public final class CompositeLogger implements Log
{
  private final Log first;
  private final Log second;

  public CompositeLogger(Log first, Log second)
  {
    Preconditions.checkNotNull(first);
    Preconditions.checkNotNull(second);

    this.first = first;
    this.second = second;
  }

  public final void trace(Object message)
  {
    first.trace(message);
    second.trace(message);
  }

  public final void trace(Object message, Throwable t)
  {
    first.trace(message, t);
    second.trace(message, t);
  }

  public final void warn(Object message)
  {
    first.warn(message);
    second.warn(message);
  }

  public final void warn(Object message, Throwable t)
  {
    first.warn(message, t);
    second.warn(message, t);
  }

  public final void error(Object message)
  {
    first.error(message);
    second.error(message);
  }

  public final void error(Object message, Throwable t)
  {
    first.error(message, t);
    second.error(message, t);
  }

  public final void debug(Object message)
  {
    first.debug(message);
    second.debug(message);
  }

  public final void debug(Object message, Throwable t)
  {
    first.debug(message, t);
    second.debug(message, t);
  }

  /**
   * Only the first target's setting is consulted. A caller that skips trace work when this is
   * false also skips it for the second target, even if that target would have logged.
   */
  public boolean isTraceEnabled()
  {
    return first.isTraceEnabled();
  }

  public void info(Object message)
  {
    first.info(message);
    second.info(message);
  }

  public void info(Object message, Throwable t)
  {
    first.info(message, t);
    second.info(message, t);
  }
}
