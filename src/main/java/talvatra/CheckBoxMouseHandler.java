/*
 * Flips a cell editor's mark when a mouse release lands on the checkbox icon of an editable
 * editor, and ends editing after every release.
 */
package talvatra;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class CheckBoxMouseHandler extends MouseAdapter {
  private final StatusIconCellEditor editor;

  public CheckBoxMouseHandler(StatusIconCellEditor editor) {
    Preconditions.checkNotNull(editor);
    this.editor = editor;
  }

  public final void mouseReleased(MouseEvent event) {
    try {
      if (!(isToggleClick(event))) {
        return;
      }
      editor.setMark(!(editor.hasMark()));
    } finally {
      // Runs even when the click misses the icon or the editor is read-only, so every release ends
      // the edit.
      editor.stopCellEditing();
    }
  }

  private boolean isToggleClick(MouseEvent event) {
    if (!(editor.isEditable())) {
      return false;
    }
    if (!(isInsideIcon(event, CheckBoxIcon.forState(editor.isEditable(), editor.hasMark())))) {
      return false;
    }
    return true;
  }

  private boolean isInsideIcon(MouseEvent event, CheckBoxIcon u) {
    Point point = event.getPoint();
    // Both x bounds are inclusive, so the icon's last pixel column plus one still counts as a hit.
    if (!(point.x >= u.lastX && point.x <= u.lastX + u.getIconWidth())) {
      return false;
    }
    if (!(MathUtil.isBetween((long) u.lastY, (long) point.y, (long) (u.lastY + u.getIconHeight())))) {
      return false;
    }
    return true;
  }
}
