/*
 * Dialog for choosing a repository profile, showing a hint, the profile selector, a button for a
 * ReadOnlyMenuItem action built around the same selector, and a second hint. Each opening reloads
 * the registry's profiles, validation on close delegates to the selector, and getSelection and
 * setSelection read and write its chosen profile.
 */
package talvatra;

import javax.swing.JButton;

public final class ToolPanel extends Dialog {
  private final ProfileSelector toolbarModel = new ProfileSelector(RepositoryTexts.getProfileTitle());
  private final AppAction content;

  public ToolPanel(OperationExecutor selectionListener, WindowContext windowContext) {
    super(new InputFailureHandler());

    // The action receives the dialog's own selector, so both share one selector instance.
    content = new ReadOnlyMenuItem(toolbarModel, selectionListener, windowContext);

    title = RepositoryTexts.getOpenRepositoryTitle();
  }

  /**
   * Validates the profile selection when the dialog closes; a InvalidInputException propagates from
   * here.
   */
  public final void validate() throws InvalidInputException {
    toolbarModel.validate();
  }

  public final javax.swing.JComponent buildPanel() {
    JButton button = ActionFactory.createButton(content);

    // Mnemonics are assigned across the selector and the button in one pass.
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(toolbarModel);
    mnemonics.addButton(button);
    mnemonics.assignMnemonics();

    FormPanelBuilder form = new FormPanelBuilder();

    form.addRowLeftStretched();
    form.addRowLeftStretched3();
    form.addRowRightStretched();
    form.addRowLeft();
    form.addRowLeft3();
    form.addRowLeft();
    form.addRowLeft2();
    form.addRowLeft();
    form.addRowLeft3();
    form.addRowLeft();

    form.addComponent(new NoteTextArea(RepositoryBrowserTexts.selectRepositoryHint()), 0, 0, 1, 3);
    form.addEditor(toolbarModel, 2, 0);
    form.addComponent(button, 4, 2, 1, 1, false, false, false, true);
    form.addComponent(new NoteTextArea(RepositoryProfileStrings.getManageHint()), 6, 0, 1, 3);
    return form.panel;
  }

  public final void onOpen() {
    super.onOpen();

    // Refreshed on every open, so profiles added since the last display appear.
    toolbarModel.setProfiles(ProfileRegistry.getInstance().getProfiles());
  }

  public final RepositoryProfile getSelection() {
    return toolbarModel.getSelectedProfile();
  }

  public final void setSelection(RepositoryProfile profile) {
    toolbarModel.setSelectedProfile(profile);
  }
}
