/*
 * Marker subtype of ToolBarItem with no methods of its own.
 */
package talvatra;

public interface ToolBarLabelItem extends ToolBarItem
{
}
