/*
 * Final class with no members, used as a parameter type by constructors such as
 * ActivateWindowAction's.
 */
package talvatra;

public final class WindowMenuAccess {
}
