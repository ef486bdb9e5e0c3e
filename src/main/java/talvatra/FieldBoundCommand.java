package talvatra;

import java.awt.Event;
import java.awt.event.KeyEvent;

/**
 * A command for the two compare panes, labelled with the compare name and bound to Shift, the
 * shared modifier mask and Z. It resolves to the manager's redoButton action.
 */
public final class FieldBoundCommand extends DualPaneActionUpdater {

  public FieldBoundCommand(ComparePanels panels) {
    super(panels);

    setName(DiffStrings.getCompareName());
    setKeyStroke(KeyEvent.VK_Z, Accelerators.modifierMask | Event.SHIFT_MASK);
  }

  public final AppAction getAction(UndoRedoManager manager) {
    return manager.redoButton;
  }
}
