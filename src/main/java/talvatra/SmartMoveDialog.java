package talvatra;

import java.util.Set;

import javax.swing.JComponent;

/**
 * Wraps a SmartMoveTableModel, exposing its panel component and passing the selected item set through
 * unchanged.
 */
public final class SmartMoveDialog extends OkCancelDialogPanel {

   private final SmartMoveTableModel panel;


   public SmartMoveDialog() {
      this.panel = new SmartMoveTableModel();
      this.title = SelectionTexts.title();
      this.initialize();
   }

   public final JComponent buildPanel() {
      return this.panel.panel;
   }

   public final Set getSelection() {
      return this.panel.getSelectedItems();
   }

   public final void setSelection(Set selection) {
      this.panel.setSelectedItems(selection);
   }
}
