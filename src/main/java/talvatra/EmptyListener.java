/*
 * A ThrowingTask whose run does nothing, for places that need a task but have no work to give it.
 */
package talvatra;

public final class EmptyListener
    implements ThrowingTask
{
    public final void run()
    {
    }
}
