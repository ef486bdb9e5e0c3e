package talvatra;

import java.util.Collections;

import javax.swing.JComponent;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNRevisionRange;

/**
 * Asks for a repository URL and a revision range to merge into a working-copy directory, and
 * whether to recurse and to ignore ancestry.
 */
public final class DiffPanelController extends Dialog {
  private final ProfileSelector profileField = new ProfileSelector(CopyTexts.getRepositoryLabel());
  private final RepositoryPathField urlField;
  private final TextFieldEditor fromField = new TextFieldEditor(MergeMessages.getFromRevisionLabel());
  private final TextFieldEditor toField = new TextFieldEditor(MergeMessages.getToRevisionLabel());
  private final LabeledInput recurseCheck = new LabeledInput(MergeMessages.getRecurseLabel());
  private final LabeledInput ancestryCheck = new LabeledInput(MergeMessages.getIgnoreAncestryLabel());
  private RepositoryUrl url;
  private long from;
  private long to;

  public DiffPanelController(ModalTaskRunner runner) {
    super(InputFailureHandler.getInstance());
    this.urlField = new RepositoryPathField(MergeMessages.getLocationLabel(), runner, false, this.profileField);
    this.title = MergeMessages.getMergeFromUrl();
    this.recurseCheck.setChecked(true);
    this.urlField.setColumnCount(30);
  }

  public final JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(this.profileField);
    mnemonics.addEditor(this.urlField);
    mnemonics.addEditor(this.fromField);
    mnemonics.addEditor(this.toField);
    mnemonics.addEditor(this.recurseCheck);
    mnemonics.addEditor(this.ancestryCheck);
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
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
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addEditor(this.profileField, 0, 0);
    builder.addEditor(this.urlField, 2, 0);
    builder.addEditor(this.fromField, 4, 0);
    builder.addEditor(this.toField, 6, 0);
    builder.addEditor(this.recurseCheck, 8, 0);
    builder.addEditor(this.ancestryCheck, 10, 0);
    return builder.panel;
  }

  /**
   * Reloads the profiles and proposes the profile and path of the selected directory; a null
   * context keeps the last ones.
   */
  public final void applyOptions(RepositoryContext context) {
    this.profileField.setProfiles(ProfileRegistry.getInstance().getProfiles());
    if (context != null) {
      this.profileField.setSelectedProfile(context.repository);
      this.urlField.setUrl(context.accessInfo);
    }
  }

  /**
   * Keeps the checked values for createCommand.
   */
  public final void validate() throws InvalidInputException {
    this.url = getUrl();
    this.from = getRevision(this.fromField);
    this.to = getRevision(this.toField);
    if (this.from == this.to) {
      throw new InvalidInputException(this.toField, MergeMessages.getNoDifferenceMessage());
    }
  }

  /**
   * The merge of the changes between the two revisions of the URL into the target directory;
   * the dialog must have been accepted.
   */
  public final SvnCommand createCommand(final EntryHolder target) {
    return merge(this.url, this.from, this.to, this.recurseCheck.isChecked(), !this.ancestryCheck.isChecked(), target);
  }

  /**
   * Merges the changes of url between the revisions from and to into the target directory; the
   * Merge dialog builds the same command from its trunk, branch or tag.
   */
  static SvnCommand merge(final RepositoryUrl url, final long from, final long to, boolean recurse, final boolean useAncestry, final EntryHolder target) {
    final SVNDepth depth = recurse ? SVNDepth.INFINITY : SVNDepth.FILES;
    return new SvnCommand() {
      public void execute(LocalPath resolver, ClientFactory clientFactory, TagResult eventHandlerFactory,
                          ChangeTracker changeTracker, ProgressListener progressListener, ResultCallback resultCallback) throws SVNException {
        clientFactory.createDiffClient(eventHandlerFactory.createEventHandler(progressListener, true)).doMerge(
            url.toSvnUrl(), SVNRevision.HEAD, Collections.singleton(new SVNRevisionRange(SVNRevision.create(from), SVNRevision.create(to))),
            resolver.fileOf(target.path), depth, useAncestry, false, false, false);
        eventHandlerFactory.currentPath = "Merged " + url + " (" + from + ":" + to + ")";
      }
    };
  }

  private RepositoryUrl getUrl() throws InvalidInputException {
    this.profileField.validate();
    this.urlField.validate();
    return this.profileField.getSelectedProfile().getRepository().appendPath(this.urlField.getUrl());
  }

  static long getRevision(TextFieldEditor field) throws InvalidInputException {
    String text = field.getNonEmptyText();
    try {
      long revision = Long.parseLong(text != null ? text : "");
      if (revision >= 0) {
        return revision;
      }
    } catch (NumberFormatException e) {
      // reported below
    }
    throw new InvalidInputException(field, DialogStrings.getInvalidValueMessage(field.title));
  }
}
