/*
 * Asks for a branch or tag name and checks it before anything is created. The location label shows
 * the layout's branches or tags directory. validate resolves the name to a target URL and rejects
 * it if the repository already has it, opening a session at the repository root just for that
 * check. build then turns the stored target into the copy command, so it must run only after
 * validate has succeeded.
 */
package talvatra;

import javax.swing.JComponent;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;

/**
 * Asks for the name of a new branch or tag; the working copy is copied below the branches or tags
 * directory of the project's repository layout. A name that exists there already is refused.
 */
public final class BranchDialog extends Dialog {
  private final MainFrame frame;
  private final LabelComponent locationField;
  private final BranchTagNameStep nameField;
  private final boolean branch;
  private RepositoryUrl target;

  public BranchDialog(String title, MainFrame frame, boolean branch) {
    super(new InputFailureHandler());
    this.frame = frame;
    this.branch = branch;
    ProjectLayout layout = frame.getCurrentItem().getSettings().getRepositoryLayout();
    this.locationField = LabelComponent.create(TagStrings.getLocationLabel());
    // The directory is shown decoded, as readable text rather than in URL-escaped form.
    this.locationField.setText((branch ? layout.getBranches() : layout.getTags()).toDecodedString());
    this.nameField = new BranchTagNameStep(TagStrings.getNameLabel(), frame, branch);
    this.nameField.setColumnCount(30);
    this.title = title;
  }

  public final JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(this.nameField);
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();

    builder.addEditor(this.locationField, 0, 0);
    builder.addEditor(this.nameField, 2, 0);
    return builder.panel;
  }

  public final void validate() throws InvalidInputException {
    // The target is kept in a field because build reads it later; build fails if validate never
    // ran.
    this.target = this.nameField.getTargetUrl();
    RepositoryUrl root = this.frame.getCurrentItem().getSettings().getRepositoryLayout().repository;
    try {
      SVNRepository repository = RepositoryAccess.createRepository(root, ClientBundles.getInstance().forProject(this.frame.windowContext).authManager);
      try {
        RepositoryProbe probe = new RepositoryProbe(repository, this.target);
        if (probe.exists(-1L)) {
          throw new InvalidInputException(this.nameField, this.target.toDecodedString() + " already exists.");
        }
      } finally {
        // Closed in finally, so the session ends whether the probe succeeds, finds the name or
        // throws.
        repository.closeSession();
      }
    } catch (SVNException e) {
      // Connection and other repository errors are reported against the name field with their
      // message, the same way a taken name is.
      throw new InvalidInputException(this.nameField, e.getMessage());
    }
  }

  /**
   * Valid after the dialog was accepted: copies the working copy at location to the named
   * directory.
   */
  public final SvnCommand build(RefreshState location) {
    String name = this.target.toDecodedString();
    return new TagCreateAction(this.target, location, branch ? TagStrings.getCreatedBranchMessage(name) : TagStrings.getCreatedTagMessage(name));
  }
}
