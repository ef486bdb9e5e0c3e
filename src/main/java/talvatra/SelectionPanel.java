/*
 * Named page holding a selection table. On entering, it passes the table's selected items to the
 * context, which must be a SelectionTarget or the cast fails. updateSelection replaces the
 * selection through EdtUtils.runAndWait, while clear empties it directly on the calling thread.
 */
package talvatra;

import java.util.Collections;
import java.util.Set;

import javax.swing.JComponent;

public final class SelectionPanel extends NamedAction
{
  private final SmartMoveTableModel panel =
    new SmartMoveTableModel();

  public SelectionPanel()
  {
    super(ActionTitles.selection());
  }

  public final JComponent getComponent()
  {
    return panel.panel;
  }

  public final void onEnter(PageContext context)
  {
    SelectionTarget popup =
      (SelectionTarget) context;

    popup.applySelection(panel.getSelectedItems());
  }

  public final boolean hasSelection()
  {
    if (!panel.getSelectedItems().isEmpty())
      return true;

    return false;
  }

  public final void updateSelection(final Set items)
  {
    EdtUtils.runAndWait(new Runnable()
      {
        public void run()
        {
          panel.setSelectedItems(items);
        }
      });
  }

  public final void clear()
  {
    panel.setSelectedItems(Collections.EMPTY_SET);
  }
}
