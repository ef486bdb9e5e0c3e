package talvatra;

import java.util.Set;

import javax.swing.JComponent;

/**
 * Wraps a SelectionPanel3, exposing its panel component and passing the selected item set through
 * unchanged.
 */
public final class SelectionPanel5 extends AbstractAction2 {

   private final SelectionPanel3 panel;


   public SelectionPanel5() {
      this.panel = new SelectionPanel3();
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
