package talvatra;

import java.io.File;

import javax.swing.JComponent;

/**
 * The check-out wizard: repository profile, path and revision, local directory, project name,
 * and a last page to review the choices.
 */
public final class MainPanel extends PageController implements ContextListener, FileConsumer {
  private final ActionPanel profilePage;
  private final LocationPage locationPage;
  private final CheckoutPanel directoryPage;
  private final NewProjectPage namePage = new NewProjectPage();
  private final ProjectInfoPanel infoPage = new ProjectInfoPanel();
  private RepositoryProfile profile;
  private File directory;
  private FileRootSettings project;

  public MainPanel(MainWindowController controller, ContextProvider settings) {
    super(InputFailureHandler.getInstance());
    title = CheckoutStrings.getCheckOutProjectTitle();
    profilePage = new ActionPanel(controller.workspace, controller.getEnvironment(), CheckoutStrings.getRepositoryProfileHint());
    locationPage = new LocationPage(controller.workspace, profilePage.session);
    directoryPage = new CheckoutPanel(settings, this);
    addPage(profilePage);
    addPage(locationPage);
    addPage(directoryPage);
    addPage(namePage);
    addPage(infoPage);
    initialize();
  }

  /**
   * Every showing starts with the current profiles and the stored check-out defaults.
   */
  public final void reset() {
    super.reset();
    profilePage.refreshAccounts();
    directoryPage.reset();
  }

  public final void accept(RepositoryProfile repository) {
    profile = repository;
  }

  /**
   * The chosen target directory; the project for it is named on the next page.
   */
  public final void handleFile(File path) {
    directory = path;
    project = FileRootSettings.create(path);
    namePage.initialize(path, project);
  }

  /**
   * The review page is filled once the project page has named the project.
   */
  public final void pageEntered() {
    if (project != null && project.name != null) {
      infoPage.setRepository(profile);
      infoPage.setUrlAndRevision(locationPage.path.getUrl(), locationPage.path.getRevision());
      infoPage.setPath(directory);
      infoPage.setProject(project.name);
    }
    super.pageEntered();
  }

  public final FileRootSettings getNode() {
    return project;
  }

  /**
   * True once the project page has named the project.
   */
  public final boolean isModified() {
    return project != null && project.name != null;
  }

  /**
   * Also stores the chosen directory and placement as the defaults of the next check-out.
   */
  public final CheckoutTask createTask(MainWindowController target, Runnable callback) {
    directoryPage.applyToSource();
    RepositoryUrl url = profile.getRepository().appendPath(locationPage.path.getUrl());
    return new CheckoutTask(url, locationPage.path.getRevision(), directory, target.createClient(), target.getEnvironment(), callback);
  }

  /**
   * The repository directory to check out, chosen within the selected profile.
   */
  private static final class LocationPage extends NamedAction {
    final RepositoryPathField path;
    private final JComponent panel;

    LocationPage(ModalTaskRunner runner, ProfileSelector profiles) {
      super(CheckoutStrings.getLocationLabel());
      path = new RepositoryPathField(CheckoutStrings.getLocationLabel(), runner, false, profiles);
      path.setColumnCount(30);
      MnemonicAssigner mnemonics = MnemonicAssigner.create();
      mnemonics.addEditor(path);
      mnemonics.assignMnemonics();
      FormPanelBuilder builder = new FormPanelBuilder();
      builder.addRowLeftStretched();
      builder.addRowLeftStretched3();
      builder.addRowRightStretched();
      builder.addRowLeft();
      builder.addRowLeft(10);
      builder.addRowLeft();
      builder.addComponent(new NoteTextArea(CheckoutStrings.getSelectFileHint()), 0, 0, 1, 3);
      builder.addEditor(path, 2, 0);
      panel = builder.panel;
    }

    public final JComponent getComponent() {
      return panel;
    }

    public final void validate() throws InvalidInputException {
      if (path.getUrl() == null) {
        throw new InvalidInputException(path, CheckoutStrings.getSelectDirectoryWarning());
      }
    }

    /**
     * The directory page proposes a name for the chosen path.
     */
    public final void onEnter(PageContext context) {
      ((MainPanel) context).directoryPage.onPathSelected(path.getUrl());
      context.pageEntered();
    }
  }
}
