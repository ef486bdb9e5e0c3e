/*
 * Menu action whose perform asks the ApplicationController singleton to exit; its name and
 * description come from MenuLabels2.
 */
package talvatra;

public final class ExitAction extends AppAction {

  public ExitAction() {
    this.setName(MenuLabels2.getExitLabel());
    this.setDescription(MenuLabels2.getExitTalvaTraLabel());
  }


  public final void perform() {
    ApplicationController.getInstance().exit();
  }
}
