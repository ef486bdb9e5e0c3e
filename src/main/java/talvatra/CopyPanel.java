/*
 * Dialog form that gathers a repository copy request: profile, source path, revision number,
 * target directory, target name and a free text. Choosing a source fills in the revision and
 * target name. updateFrom preloads the profile and source from a repository location. validate
 * checks the fields in form order, and createRequest turns their values into a
 * CopyOperationFactory, joining the target directory and target name into one path.
 */
package talvatra;

import javax.swing.JComponent;

public final class CopyPanel extends Dialog implements ColorChooser {
  private final ProfileSelector revisionModel;
  private final RepositoryPathField listView;
  private final NumberInput filterModel;
  private final RepositoryPathField statusView;
  private final StringField toolbarState;
  private final ProfileRegistry context;
  private final TextAreaField pathField;

  public CopyPanel(ProfileRegistry context, ModalTaskRunner taskRunner) {
    super(new InputFailureHandler());
    this.context = context;
    revisionModel = new ProfileSelector(CopyTexts.getRepositoryLabel());
    // The source and target path fields are both given the same profile selector.
    listView = new RepositoryPathField(CopyTexts.getSourceLabel(), taskRunner, false, revisionModel);
    filterModel = new NumberInput(CopyTexts.getRevisionLabel());
    statusView = new RepositoryPathField(CopyTexts.getTargetLabel(), taskRunner, false, revisionModel);
    toolbarState = FormFieldFactory.createTextField(CopyTexts.getTargetNameLabel());
    pathField = TextAreaFactory.create();
    title = CopyTexts.getTitle();

    // Fixed column counts give the source path and target name fields their preferred widths.
    listView.setColumnCount(30);
    toolbarState.field.setColumnCount(15);
    // Listens to the source field; see onSelectionChanged for what a new source value fills in.
    listView.addListener(this);
  }

  public final JComponent buildPanel() {
    // Editors are registered in form order before assignMnemonics, so every field takes part in
    // choosing the mnemonics.
    MnemonicAssigner g = MnemonicAssigner.create();
    g.addEditor(revisionModel);
    g.addEditor(listView);
    filterModel.registerWith(g);
    g.addEditor(statusView);
    g.addEditor(toolbarState.field);
    g.addEditor(pathField);
    g.assignMnemonics();

    ColumnCollection jp = new ColumnCollection();

    final FormPanelBuilder x = new FormPanelBuilder();

    x.addRowLeftStretched();
    x.addRowLeftStretched3();
    x.addRowRightStretched();
    x.addRowLeft(0, jp);
    x.addRowLeft2();
    x.addRowLeft(0, jp);
    x.addRowLeft2();
    x.addRowLeft();
    x.addRowLeft3();
    x.addRowLeft(0, jp);
    x.addRowLeft2();
    x.addRowLeft();
    x.addRowLeft3();
    x.addRowLeft(0, jp);
    x.addRowRight();

    x.addEditor(revisionModel, 0, 0);

    x.addEditor(listView, 2, 0);
    // The revision input and the target name field are wrapped by FormPanelBuilder.buildPanel
    // before placement, unlike the other editors, which are added directly.
    x.addComponent(FormPanelBuilder.buildPanel(filterModel), 4, 2);

    x.addEditor(statusView, 6, 0);
    x.addComponent(FormPanelBuilder.buildPanel(toolbarState.field), 8, 2);

    x.addEditor(pathField, 10, 0, 2, 1);

    return x.panel;
  }

  /**
   * Fields are validated in form order, so the first invalid field raises InvalidInputException;
   * the target name is committed only after all others pass.
   */
  public final void validate() throws InvalidInputException {
    revisionModel.validate();

    listView.validate();

    filterModel.validate();

    statusView.validate();

    toolbarState.commitText();
  }

  public final void onSelectionChanged(ViewSource mc) {
    // Reacts only to the source field and only when it holds a URL. The revision then takes the
    // source's revision, and the target name takes the source URL's getName().
    if (mc == listView && listView.getUrl() != null) {
      filterModel.setValue(listView.getRevision());
      toolbarState.setString(listView.getUrl().getName());
    }
  }

  public final ContentFetcher createRequest(WindowContext i) {
    RepositoryProfile kr = revisionModel.getSelectedProfile();
    RefreshState l = listView.getUrl();
    Long l1 = filterModel.getValue();
    // The target path is the target directory concatenated with a child of ROOT named by the
    // target-name text.
    RefreshState l2 = RefreshState.concat(statusView.getUrl(), RefreshState.child(RefreshState.ROOT, toolbarState.getStringOrNull()));
    String s = pathField.getText();
    return new CopyOperationFactory(kr, l, l2, l1, s, i);
  }

  public final void updateFrom(RepositoryUrl ge) {
    // Profiles are reloaded on every call so the selector matches the registry's current list.
    revisionModel.setProfiles(context.getProfiles());

    RepositoryProfile kr;

    // When the location belongs to a known profile, that profile is selected and the source is set
    // relative to its repository root. Otherwise (a null location or no matching profile) the
    // default profile is selected and the source field is left untouched.
    if ( (ge != null) && ((kr = context.findProfileByLocation(ge)) != null) ) {
      revisionModel.setSelectedProfile(kr);
      RefreshState l = ge.path.relativeTo(kr.getRepository().path);
      listView.setUrl(l);
    } else {
      revisionModel.setSelectedProfile(context.getDefaultProfile());
    }
  }
}
