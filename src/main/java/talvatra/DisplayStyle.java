/*
 * Read-only drawing parameters: colors, whitespace display, tab width and line-number renderer.
 */
package talvatra;

import java.awt.Color;

public interface DisplayStyle {
  Color getForegroundColor();
  Color getDisabledColor();
  boolean isShowWhiteSpaces();
  int getTabSize();
  CellRenderer getLineNumberRenderer();
}
