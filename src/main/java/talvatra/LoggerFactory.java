/*
 * Interface that returns a Log for one string argument.
 */
package talvatra;

public interface LoggerFactory
{
    Log getLogger(String p0);
}
