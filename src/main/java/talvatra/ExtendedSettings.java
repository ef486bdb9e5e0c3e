/*
 * Declares no members beyond those inherited from DocumentView.
 */
package talvatra;

public interface ExtendedSettings extends DocumentView
{
}
