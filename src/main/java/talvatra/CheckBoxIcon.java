package talvatra;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * The check box of the look and feel as an icon, one shared instance per state. Each remembers
 * where it was painted last, so a click can be tested against it.
 */
public final class CheckBoxIcon implements Icon {
  private static final CheckBoxIcon[] ICONS = {
    new CheckBoxIcon(false, false), new CheckBoxIcon(false, true), new CheckBoxIcon(true, false), new CheckBoxIcon(true, true)
  };

  public static final CheckBoxIcon forState(boolean enabled, boolean selected) {
    return ICONS[(enabled ? 2 : 0) + (selected ? 1 : 0)];
  }

  private final JCheckBox checkBox = new JCheckBox();
  public int lastX;
  public int lastY;

  private CheckBoxIcon(boolean enabled, boolean selected) {
    checkBox.setEnabled(enabled);
    checkBox.setSelected(selected);
  }

  private static Icon getIcon() {
    return UIManager.getIcon("CheckBox.icon");
  }

  public final void paintIcon(Component c, Graphics g, int x, int y) {
    lastX = x;
    lastY = y;
    getIcon().paintIcon(checkBox, g, x, y);
  }

  public final int getIconWidth() {
    return getIcon().getIconWidth();
  }

  public final int getIconHeight() {
    return getIcon().getIconHeight();
  }
}
