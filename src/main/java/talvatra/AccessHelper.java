/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package talvatra;

public final class AccessHelper
{
}
