package talvatra;

import javax.swing.JComponent;

/**
 * Asks for the trunk, branch or tag of the project's layout to switch a directory to, and whether
 * to leave the externals out.
 */
public final class SwitchDialog extends Dialog {
  private final BranchTagPanel target;
  private final LabeledInput ignoreExternals = new LabeledInput("Ignore Externals");

  public SwitchDialog(MainFrame project) {
    super(InputFailureHandler.getInstance());
    this.target = new BranchTagPanel("Switch To", project);
    this.title = SwitchTexts.getMenuTitle();
  }

  /**
   * url is the directory's current URL, which the branch or tag is resolved against.
   */
  public final void setup(RepositoryUrl url, FileRootSettings settings) {
    this.target.setSource(url, settings.getSettings().getRepositoryLayout());
  }

  public final JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    this.target.addButtons(mnemonics);
    mnemonics.addEditor(this.ignoreExternals);
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();

    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();

    builder.addComponent(this.target.getComponent(), 0, 0, 1, 3);
    builder.addEditor(this.ignoreExternals, 2, 0);

    return builder.panel;
  }

  public final void validate() throws InvalidInputException {
    this.target.resolveTarget();
  }

  public final RepositoryUrl getTargetUrl() throws InvalidInputException {
    return this.target.resolveTarget();
  }

  public final boolean isIgnoreExternals() {
    return this.ignoreExternals.isChecked();
  }
}
