/*
 * Builds one panel, tree view controller and action set in the constructor and exposes them
 * through createPanel and createMenu. switchProject, run through createUpdateTask's Runnable,
 * binds them to a project: it resolves the project's repository URL and opens a per-project
 * database session. It attaches that session to the panel and view and schedules its refresh.
 * currentProject, currentUrl and currentSession carry this state between switches.
 */
package talvatra;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.event.MouseInputAdapter;

import org.tmatesoft.svn.core.SVNException;

public final class TMateManager {
	private static final Log log;
	private final ColumnLayoutPanel repository;
	private final TreeSelectionController view;
	private final OpenRepositoryAction updateAction;
	private final TMateSettingsAction lockAction;
	private final ConflictAction compareAction;
	private final UpdateToRevisionAction projectAction;
	private final PopupMenuAction logAction;
	private FileRootSettings currentProject;
	private RepositoryUrl currentUrl;
	private ObservableFileNode currentSession;

	static {
		// Runs once when the class loads, so the project registry is set up and obsolete projects
		// cleaned before any instance exists.
		log = LogFactory.getLog("talvatra.tmate");
		ProjectRegistry.init();
		ProjectRegistry.cleanObsoleteProjects();
	}
	
	public TMateManager(MainWindowController mainframe3, SettingsListener repositoryaccess) {
		ModalTaskRunner modaltaskrunner = new ModalTaskRunner(mainframe3.options);
		repository = new ColumnLayoutPanel(mainframe3.createClient().authManager);
		view = new TreeSelectionController(repository, modaltaskrunner);
		updateAction = new OpenRepositoryAction(SchedulerBase.getInstance());
		lockAction = new TMateSettingsAction(SchedulerBase.getInstance());
		compareAction = new ConflictAction(SchedulerBase.getInstance(), mainframe3.getEnvironment());
		// Null when unlicensed; createPanel and createMenu check for null before using it.
		projectAction = (License.getInstance().isLicensed() ? new UpdateToRevisionAction(SchedulerBase.getInstance(), mainframe3, repositoryaccess) : null);
		logAction = new PopupMenuAction(repository.layoutMenu);
		TaskLogListener.register(repository, SchedulerBase.getInstance());
		ActivityMonitor.create(view, repository, SchedulerBase.getInstance(), modaltaskrunner);
		ErrorLogAdapter.install(repository, SchedulerBase.getInstance());
	}
	
	public final JComponent createPanel(ColumnCollection columncollection) {
		view.addAction(updateAction);
		view.addAction(lockAction);
		view.addAction(compareAction);
		if(projectAction != null)
			view.addAction(projectAction);
		view.addAction(logAction);
		// The toolbar gets projectAction when present, updateAction and logAction. lockAction and
		// compareAction appear only in the view and the menu.
		ToolBarModel actiongroup = ToolBarModel.create("tmate");
		if(projectAction != null)
			actiongroup.addAction(projectAction);
		actiongroup.addAction(updateAction);
		actiongroup.addAction(logAction);
		Object obj = null;
		InfoPanel infopanel = new InfoPanel("<html>TMate (<a href=\"http://www.tmatesoft.com\">www.tmatesoft.com</a>)</html>", actiongroup, repository.createScrollPane(), columncollection);
		// A click anywhere on the info panel's component opens the linked site, not only a click
		// on the link text.
		infopanel.component.addMouseListener(new MouseInputAdapter() {
			public final void mouseClicked(MouseEvent mouseevent) {
				BrowserLauncher.openUrl("www.tmatesoft.com");
			}
		});
		return infopanel;
	}
	
	public final Runnable createUpdateTask(final FileRootSettings project, final WindowContext context) {
		return new Runnable() {
			public final void run() {
				switchProject(project, context);
			}
		};
	}
	
	public final JMenu createMenu() {
		MenuBuilder menubuilder = new MenuBuilder(TMateStrings.getTMateLabel(), false);
		if(projectAction != null) {
			menubuilder.addItem(projectAction);
			menubuilder.updateSeparatorState();
		}
		menubuilder.addItem(updateAction);
		menubuilder.addItem(lockAction);
		menubuilder.updateSeparatorState();
		menubuilder.addItem(compareAction);
		return menubuilder.getMenu();
	}
	
	private void switchProject(FileRootSettings fileroosettings, WindowContext windowcontext) {
		if(!isProjectChanged(fileroosettings))
			return;
		// The old session is unregistered from the scheduler and detached from the panel before a
		// new one is opened.
		if(currentSession != null) {
			SchedulerBase.getInstance().unregister(currentSession.watchedEntry);
			currentSession.detach(repository);
			currentSession = null;
		}
		// Project and URL are recorded before opening. If opening fails, a later call with the
		// same project and URL returns early without another attempt.
		currentProject = fileroosettings;
		currentUrl = resolveUrl(fileroosettings);
		if(currentUrl == null) {
			// A null project, or a root whose URL lookup threw, clears panel and view and leaves
			// no session.
			repository.setLayout(null, null, null);
			view.update(null, null);
			return;
		}
		log.debug((new StringBuffer()).append("Initializing TMate for project ").append(fileroosettings.root).append(" at ").append(currentUrl).toString());
		String s = ProjectRegistry.getProjectId(fileroosettings);
		// Each project has its own database file under the tmate data directory, named by its
		// registry id.
		File file = new File(TempDirectory.getDataFile("tmate"), s);
		try {
			currentSession = (new RepositoryDatabaseFactory(file)).open(currentUrl);
		} catch (IOException ioexception) {
			log.warn(ioexception.getMessage(), ioexception);
			// The message is also shown to the user through the window context, under the label
			// from TMateStrings.
			windowcontext.putInterned(ioexception.getMessage(), TMateStrings.getTMateLabel());
			currentSession = null;
			return;
		}
		currentSession.attach(repository);
		repository.setLayout(currentUrl, currentSession, fileroosettings.getSettings().getTmateSettings());
		view.update(currentSession, fileroosettings);
		RefreshSettings.scheduleRefresh(SchedulerBase.getInstance(), currentSession, fileroosettings.getSettings().getTmateSettings());
	}
	
	private boolean isProjectChanged(FileRootSettings fileroosettings) {
		// Identity decides first. For the same object the URL is resolved again, so a working copy
		// switched from trunk to a branch still counts as a change.
		if(fileroosettings != currentProject)
			return true;
		RepositoryUrl repositoryurl = resolveUrl(fileroosettings);
		if(!Comparators.equalsNullSafe(repositoryurl, currentUrl))
			return true;
		return false;
	}
	
	private RepositoryUrl resolveUrl(FileRootSettings fileroosettings) {
		if(fileroosettings == null)
			return null;
		// An SVNException is logged and gives null, which switchProject treats like a missing
		// project.
		try {
			LocalPath localpath = new LocalPath(fileroosettings.root);
			return localpath.urlOf(RefreshState.ROOT);
		} catch (SVNException exception) {
			log.warn(exception.getMessage(), exception);
		}
		return null;
	}
}
