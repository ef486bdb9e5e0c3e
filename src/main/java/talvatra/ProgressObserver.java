/*
 * Declares no members beyond those inherited from ToolBarItem.
 */
package talvatra;

public interface ProgressObserver extends ToolBarItem
{
}
