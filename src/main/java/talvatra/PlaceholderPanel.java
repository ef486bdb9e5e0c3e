/*
 * Empty subclass of DiffException that adds no members or behaviour.
 */
package talvatra;

public final class PlaceholderPanel extends DiffException
{
}
