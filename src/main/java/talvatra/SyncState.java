package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNDepth;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * The create-module wizard: the local directory, the repository profile, the module's location in
 * the repository and the project name. The module's task imports the directory into the location
 * and then turns it into a working copy of it.
 */
public final class SyncState extends PanelController implements DirectoryDialog, ContextListener {
  private final ActionPanel profilePage;
  private final ChangeSetPanel locationPage;
  private final NewProjectPage namePage = new NewProjectPage();
  private RepositoryProfile profile;
  private RefreshState location;
  private FileRootSettings project;

  public SyncState(MainWindowController controller) {
    super(InputFailureHandler.getInstance());
    title = CreateModuleTexts.getDialogName();
    profilePage = new ActionPanel(controller.workspace, controller.getEnvironment(), CreateModuleTexts.getRepositoryHint());
    locationPage = new ChangeSetPanel(this, controller.workspace);
    addPage(new FileSelectionPanel());
    addPage(profilePage);
    addPage(locationPage);
    addPage(namePage);
    initialize();
  }

  /**
   * Every showing starts with the current profiles.
   */
  public final void reset() {
    super.reset();
    profilePage.refreshAccounts();
  }

  public final void setDirectory(File directory) {
    project = FileRootSettings.create(directory);
    namePage.initialize(directory, project);
  }

  /**
   * The location page then browses this profile's repository.
   */
  public final void accept(RepositoryProfile repository) {
    profile = repository;
    locationPage.bindTarget(repository);
  }

  public final void select(RefreshState directory) {
    location = directory;
  }

  public final FileRootSettings getSettings() {
    return project;
  }

  /**
   * True once the project page has named the project.
   */
  public final boolean isPersistent() {
    return project.name != null;
  }

  public final RepositoryTask2 createTask(MainWindowController target, final Runnable callback) {
    final RepositoryUrl url = profile.getRepository().appendPath(location);
    final File directory = project.root;
    return new RepositoryTask2(target.createClient(), target.getEnvironment()) {
      public final void execute(ClientFactory clientFactory, ProgressListener progress, ResultCallback resultCallback) throws SVNException {
        LOG.debug("Create module " + url + " from " + directory);
        clientFactory.createCommitClient(null).doImport(directory, url.toSvnUrl(), CreateModuleTexts.getDialogName(), null, true, false, SVNDepth.INFINITY);
        // The local files stay where they are; the check-out only adds the administrative area.
        clientFactory.createUpdateClient(null).doCheckout(url.toSvnUrl(), directory, SVNRevision.HEAD, SVNRevision.HEAD, SVNDepth.INFINITY, true);
        EdtUtils.runAndWait(callback);
      }
    };
  }
}
