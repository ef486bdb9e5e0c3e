/*
 * Supplies a row's label and its icon, which may vary with expanded and leaf state.
 */
package talvatra;

import javax.swing.Icon;

public interface IconProvider3 {
  Icon getIcon(RowNavigator row, boolean expanded, boolean leaf);
  String getLabel(RowNavigator row);
}
