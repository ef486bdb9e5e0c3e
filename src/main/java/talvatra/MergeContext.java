package talvatra;

import javax.swing.JComponent;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Asks for the revision range of a merge from a repository location into a working-copy
 * directory, and whether to recurse and to ignore ancestry.
 */
public final class MergeContext extends Dialog {
  private final LabelComponent locationField = LabelComponent.create(MergeMessages.getLocationLabel());
  private final TextFieldEditor fromField = new TextFieldEditor(MergeMessages.getFromRevisionLabel());
  private final TextFieldEditor toField = new TextFieldEditor(MergeMessages.getToRevisionLabel());
  private final LabeledInput recurseCheck = new LabeledInput(MergeMessages.getRecurseLabel());
  private final LabeledInput ancestryCheck = new LabeledInput(MergeMessages.getIgnoreAncestryLabel());
  private RepositoryUrl source;

  public MergeContext(MainFrame frame) {
    super(InputFailureHandler.getInstance());
    this.title = MergeMessages.getMergeTitle();
    this.recurseCheck.setChecked(true);
  }

  public final JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(this.fromField);
    mnemonics.addEditor(this.toField);
    mnemonics.addEditor(this.recurseCheck);
    mnemonics.addEditor(this.ancestryCheck);
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addEditor(this.locationField, 0, 0);
    builder.addEditor(this.fromField, 2, 0);
    builder.addEditor(this.toField, 4, 0);
    builder.addEditor(this.recurseCheck, 6, 0);
    builder.addEditor(this.ancestryCheck, 8, 0);
    return builder.panel;
  }

  /**
   * The location to merge from; the project is the one merged into.
   */
  public final void setSource(RepositoryUrl source, FileRootSettings project) {
    this.source = source;
    this.locationField.setText(source.toDecodedString());
  }

  public final void validate() throws ValidationException3 {
    if (getRevision(this.fromField) == getRevision(this.toField)) {
      throw new ValidationException3(this.toField, MergeMessages.getNoDifferenceMessage());
    }
  }

  /**
   * The merge of the changes between the two revisions of the source into the target directory.
   */
  public final SvnCommand create(final EntryHolder target) throws ValidationException3 {
    final RepositoryUrl url = this.source;
    final long from = getRevision(this.fromField);
    final long to = getRevision(this.toField);
    final SVNDepth depth = this.recurseCheck.isChecked() ? SVNDepth.INFINITY : SVNDepth.FILES;
    final boolean useAncestry = !this.ancestryCheck.isChecked();
    return new SvnCommand() {
      public void execute(LocalPath resolver, ClientFactory clientFactory, TagResult eventHandlerFactory,
                          ChangeTracker changeTracker, ProgressListener progressListener, ResultCallback resultCallback) throws SVNException {
        clientFactory.createDiffClient(eventHandlerFactory.createEventHandler(progressListener, true)).doMerge(
            url.toSvnUrl(), SVNRevision.create(from), url.toSvnUrl(), SVNRevision.create(to),
            resolver.fileOf(target.path), depth, useAncestry, false, false, false);
        eventHandlerFactory.currentPath = "Merged " + url + " (" + from + ":" + to + ")";
      }
    };
  }

  private static long getRevision(TextFieldEditor field) throws ValidationException3 {
    String text = field.getNonEmptyText();
    try {
      long revision = Long.parseLong(text != null ? text : "");
      if (revision >= 0) {
        return revision;
      }
    } catch (NumberFormatException e) {
      // reported below
    }
    throw new ValidationException3(field, DialogStrings.getInvalidValueMessage(field.title));
  }
}
