/*
 * Implements Log by printing messages straight to the standard streams. Each overload that takes a
 * Throwable also prints that throwable's stack trace to the same stream as the message.
 */
package talvatra;

/**
 * A logger that writes debug and info messages to System.out and
 * warnings and errors to System.err. Trace output is ignored.
 */
public final class ConsoleLogger implements Log
{
    /**
     * Returning false lets callers skip building trace messages, since the trace methods print
     * nothing anyway.
     */
    public boolean isTraceEnabled()
    {
        return false;
    }


    public void trace(Object message)
    {
        // ignored
    }


    public void trace(Object message, Throwable t)
    {
        // ignored
    }


    /**
     * The methods synchronize on the logger, so concurrent calls on one instance do not interleave
     * a message with another call's stack trace.
     */
    public synchronized void debug(Object message)
    {
        System.out.println(message);
    }


    public synchronized void debug(Object message, Throwable t)
    {
        System.out.println(message);

        // A null throwable throws NullPointerException here, after the message has already been
        // printed.
        t.printStackTrace(System.out);
    }


    public synchronized void info(Object message)
    {
        System.out.println(message);
    }


    public synchronized void info(Object message, Throwable t)
    {
        System.out.println(message);
        t.printStackTrace(System.out);
    }


    public synchronized void warn(Object message)
    {
        System.err.println(message);
    }


    public synchronized void warn(Object message, Throwable t)
    {
        System.err.println(message);

        t.printStackTrace(System.err);
    }


    public synchronized void error(Object message)
    {
        System.err.println(message);
    }


    public synchronized void error(Object message, Throwable t)
    {
        System.err.println(message);

        t.printStackTrace(System.err);
    }
}
