/*
 * Supplies a view component, a toolbar component and a readiness flag.
 */
package talvatra;

import javax.swing.JComponent;

public interface ViewSource {
  JComponent getView();
  
  JComponent getToolBar();
  
  boolean isReady();
}
