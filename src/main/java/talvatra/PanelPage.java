package talvatra;

import javax.swing.JComponent;

/**
 * One page of a wizard.
 */
public interface PanelPage {
  String getTitle();

  JComponent getComponent();

  /**
   * Checks the page's input before the wizard moves on.
   */
  void validate() throws InvalidInputException;

  /**
   * Called when the page is shown; must call context.pageEntered().
   */
  void onEnter(PageContext context);

  /**
   * Called when the page is left; must call context.pageLeft().
   */
  void onLeave(PageContext context);
}
