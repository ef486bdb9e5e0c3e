/*
 * Page for choosing a repository directory, laid out as a form holding a hint note, three RepoInfo
 * action buttons, the RepoInfo component and the executor listener's component. The listener
 * tracks runner.executor. It enables or disables the controller's action bar and the RepoInfo
 * together, and clears the RepoInfo when idle reports invalid. bindTarget loads a profile into the
 * RepoInfo, validate requires a selected directory, and onEnter hands the selection to the
 * controller before reporting the page as entered.
 */
package talvatra;

import javax.swing.JButton;
import javax.swing.JComponent;

public final class ChangeSetPanel extends NamedAction implements OperationCallback {

  // Data members

  private final RepoInfo buttons;
  private final ExecutorToggle listener;
  private final PanelController controller;
  private final JComponent panel;

  // Setup

  public ChangeSetPanel(PanelController controller, ModalTaskRunner runner) {
    super(CreateModuleTexts.getLocationLabel());

    Preconditions.checkNotNull(controller);
    Preconditions.checkNotNull(runner);

    // The anonymous callbacks read the buttons field when they run, not now, so assigning it on a
    // later statement is enough. The controller used inside is the constructor parameter, because
    // the field is still unset at this point.
    this.listener = new ExecutorToggle(runner.executor) {
      public final void onBusyChanged(boolean cancellable) {
        controller.actionBar.setEnabled(cancellable);
        buttons.setEnabled(cancellable);
      }

      public void onIdleChanged(boolean valid) {
        super.onIdleChanged(valid);
        if (!valid) buttons.clear();
      }
    };
    this.buttons = new RepoInfo(this);

    this.controller = controller;
    // Built last because it reads both buttons and listener.
    this.panel = buildPanel();
  }

  // Public

  public final JComponent getComponent() {
    return panel;
  }

  // Listeners

  public final void onResult(OperationHandler event) {
    listener.handleResult(event);
  }

  public final void onCancel() {
    controller.cancel();
  }

  public final void bindTarget(RepositoryProfile profile) {
    Preconditions.checkNotNull(profile);
    buttons.update(profile, null, null);
  }

  public final void validate() throws InvalidInputException {
    RepositoryPath path = buttons.getSelectedItem();
    // A null selection and a non-directory selection both fail, and the RepoInfo component is
    // given as the field to point at.
    if ((path == null) || !path.isDirectory()) {
      throw new InvalidInputException(buttons.getComponent(), CreateModuleTexts.getMissingDirectoryMessage());
    }
  }

  public final void onEnter(PageContext state) {
    // Both casts throw ClassCastException if the state is not a PanelController or the selection
    // is not a RefreshState.
    PanelController browser = (PanelController)state;
    browser.select((RefreshState)buttons.getSelectedItem());
    state.pageEntered();
  }

  // Private

  private JComponent buildPanel() {

    JButton firstButton = ActionFactory.createButton(RepoInfo.createDirectoryAction(buttons));
    JButton secondButton = ActionFactory.createButton(RepoInfo.nextAction(buttons));
    JButton thirdButton = ActionFactory.createButton(RepoInfo.finishAction(buttons));

    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addButton(firstButton);
    mnemonics.addButton(secondButton);
    mnemonics.addButton(thirdButton);
    // Mnemonics are assigned once, after all three buttons are added, so the assigner sees every
    // button at the same time.
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();

    // All rows are declared before any addComponent call.
    builder.addRowRightStretched();
    builder.addRowLeftStretched2();
    builder.addRowLeftStretched();
    builder.addRowLeft();
    builder.addRowLeft(10);
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowRight();
    builder.addRowLeft2();
    builder.addRowLeft();

    builder.addComponent(new NoteTextArea(CreateModuleTexts.getLocationHint()), 0, 0, 1, 3);
    builder.addComponent(firstButton, 2, 2);
    builder.addComponent(secondButton, 4, 2);
    builder.addComponent(thirdButton, 6, 2);
    builder.addComponent(buttons.getComponent(), 2, 0, 6, 1);
    builder.addComponent(listener.component, 9, 0, 1, 3);

    return builder.panel;
  }
}
