package talvatra;

/**
 * Carries the exit labels, and performing it exits the application through ApplicationController.
 */
public final class RefreshAction3 extends AppAction {

  public RefreshAction3() {
    this.setName(MenuLabels2.getExitLabel());
    this.setDescription(MenuLabels2.getExitTalvaTraLabel());
  }


  public final void perform() {
    ApplicationController.getInstance().exit();
  }
}
