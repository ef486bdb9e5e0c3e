/*
 * Builds the switch action, which is enabled for a single selected item for which
 * isAllInactive(true) holds. When run, it looks up the entry's current URL and fills a reusable
 * dialog with it. The profile and path chosen there become a URL, and the revision field becomes
 * HEAD or a fixed revision. The dialog's validate stores url and revision, and the command reads
 * them to build a SwitchOperation that UpdateRunner executes.
 */
package talvatra;

import javax.swing.JComponent;

import org.tmatesoft.svn.core.SVNException;

/**
 * Switches the single selected directory to any URL of the repository, at HEAD or at a given
 * revision.
 */
public final class SwitchCommand extends ProjectSelectionAction {
  /**
   * Used only to report a failed lookup of the entry's URL.
   */
  private static final Log log = LogFactory.getLog("talvatra.command.switch");
  private final MainFrame project;
  private SwitchUrlDialog dialog;

  public SwitchCommand(MainFrame project) {
    this.project = project;
    setName(SwitchTexts.getTitle());
    setDescription(SwitchTexts.getTooltip());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    // Both conditions must hold for the action to apply.
    return selection.isSingle(true) && selection.isAllInactive(true);
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    // This command works only from a selection, so the source-based entry point throws every time.
    throw new WrappedRuntimeException();
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    MainWindowController controller = context.settings;
    EntryHolder entry = selection.getSingle();
    // Created on first use and reused across calls.
    if (dialog == null) {
      dialog = new SwitchUrlDialog(controller.workspace);
    }
    try {
      // If the URL cannot be looked up, the error is reported and the dialog is not shown.
      dialog.setUrl(controller.getSession().urlOf(entry.path));
    } catch (SVNException e) {
      ErrorReporter.reportSvnError(e, controller.getEnvironment(), log);
      return;
    }
    // Returns without switching when contains is false. Otherwise the url and revision read next
    // are the fields that the dialog's validate assigned.
    if (!controller.getEnvironment().contains(dialog)) {
      return;
    }
    SwitchOperation operation = new SwitchOperation(entry, dialog.url, dialog.revision, false, project.getCurrentItem());
    UpdateRunner.execute(controller, operation, ResourceKey.of("Switch"));
  }

  /**
   * Asks for the profile and path to switch to and an optional revision; an empty revision means
   * HEAD. A path chosen in the repository browser brings its revision along.
   */
  private static final class SwitchUrlDialog extends Dialog implements ColorChooser {
    private final ProfileSelector profileField = new ProfileSelector(CopyTexts.getRepositoryLabel());
    private final RepositoryPathField pathField;
    private final NumberInput revisionField = new NumberInput("Revision (empty for HEAD)");
    /**
     * Package-private and written only by validate, then read by performWithTarget.
     */
    RepositoryUrl url;
    RevisionSpec revision;

    SwitchUrlDialog(ModalTaskRunner taskRunner) {
      super(new InputFailureHandler());
      // The path field needs the task runner and the profile selector, so it is built here rather
      // than at its field declaration.
      pathField = new RepositoryPathField("To Path", taskRunner, false, profileField);
      title = SwitchTexts.getMenuTitle();
      pathField.setColumnCount(30);
      // Registers the dialog, so that onSelectionChanged runs when the path field's selection
      // changes.
      pathField.addListener(this);
    }

    /**
     * Selects the profile that owns the URL and fills its path there; an unmatched URL selects the
     * default profile.
     */
    final void setUrl(RepositoryUrl url) {
      ProfileRegistry registry = ProfileRegistry.getInstance();
      profileField.setProfiles(registry.getProfiles());
      RepositoryProfile profile = registry.findProfileByLocation(url);
      profileField.setSelectedProfile(profile != null ? profile : registry.getDefaultProfile());
      // With a matching profile, the path becomes relative to that profile's repository path. An
      // unmatched URL leaves the path empty.
      pathField.setUrl(profile != null ? url.path.relativeTo(profile.getRepository().path) : null);
      // Cleared on every showing, so a revision from an earlier switch does not carry over.
      revisionField.setValue(null);
    }

    public final void onSelectionChanged(ViewSource source) {
      // Overwrites any revision typed by hand with the one that the path field holds.
      revisionField.setValue(pathField.getRevision());
    }

    public final JComponent buildPanel() {
      MnemonicAssigner mnemonics = MnemonicAssigner.create();
      mnemonics.addEditor(profileField);
      mnemonics.addEditor(pathField);
      mnemonics.addEditor(revisionField);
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
      // The three editors take row indices 0, 2 and 4.
      builder.addEditor(profileField, 0, 0);
      builder.addEditor(pathField, 2, 0);
      builder.addEditor(revisionField, 4, 0);
      return builder.panel;
    }

    public final void validate() throws InvalidInputException {
      profileField.validate();
      pathField.validate();
      revisionField.validate();
      // Computed only after all three fields have validated: the selected profile's repository
      // with the path appended.
      url = profileField.getSelectedProfile().getRepository().appendPath(pathField.getUrl());
      // An empty field gives HEAD_REVISION, and a number gives that fixed revision.
      revision = revisionField.getValue() == null ? RevisionSpec.HEAD_REVISION : RevisionSpec.of(revisionField.getValue().longValue());
    }
  }
}
