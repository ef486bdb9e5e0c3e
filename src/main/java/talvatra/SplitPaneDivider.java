/*
 * Divider that adds nothing to BasicSplitPaneDivider beyond its own type.
 */
package talvatra;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public final class SplitPaneDivider extends BasicSplitPaneDivider {
  public SplitPaneDivider(BasicSplitPaneUI ui) {
    super(ui);
  }
}
