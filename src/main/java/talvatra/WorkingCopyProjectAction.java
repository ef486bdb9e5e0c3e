package talvatra;

import java.awt.CardLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Creates a project from an existing working copy and opens it: a wizard asks for the working
 * copy's root directory, then for the project's name.
 */
public final class WorkingCopyProjectAction extends TypedAction {

  public static final WorkingCopyProjectAction create() {
    return new WorkingCopyProjectAction();
  }

  /**
   * Runs the wizard; null when the user cancels. The project is not added to the known projects.
   */
  public static final FileRootSettings selectProject(ProjectManager projects, WindowContext window) {
    ProjectWizard wizard = new ProjectWizard();
    if (!window.contains(wizard)) {
      return null;
    }
    return wizard.project;
  }

  private WorkingCopyProjectAction() {
    setName(ProjectManagerStrings.createFromDirectoryLabel());
  }

  public final boolean acceptItem(MainFrame frame) {
    return true;
  }

  /**
   * The new project is opened in a new window when this one already shows a project.
   */
  public final void processItem(MainFrame frame) {
    FileRootSettings project = selectProject(ProjectManager.getInstance(), frame.windowContext);
    if (project == null) {
      return;
    }
    ProjectManager.getInstance().add(project);
    MainFrame target = OpenProjectAction.resolvePanel(frame, Boolean.TRUE);
    target.open(project);
    target.treeController.workspace.selectionChanged(
        ProjectCommandTask.createOperation(target.treeController, ProjectLoader.createLoader(null, target)));
  }

  /**
   * Shows its pages one after the other; OK leaves a page once the page has accepted its input, and
   * finishes on the last one.
   */
  private static final class ProjectWizard extends OkCancelDialogPanel implements FileSelectionPage {
    private final NewProjectPage namePage = new NewProjectPage();
    private final PanelPage[] pages = { new ChooseDirectoryDialog(ProjectSettings.getInstance().getProjects()), namePage };
    private final CardLayout cards = new CardLayout();
    private final JPanel cardPanel = new JPanel(cards);
    private int current;
    private boolean entered;
    FileRootSettings project;

    ProjectWizard() {
      title = ProjectManagerStrings.createFromDirectoryText();
      for (int i = 0; i < pages.length; i++) {
        cardPanel.add(pages[i].getComponent(), String.valueOf(i));
      }
    }

    public JComponent buildPanel() {
      return cardPanel;
    }

    public void onAccept() {
      PanelPage page = pages[current];
      try {
        page.validate();
      } catch (InvalidInputException e) {
        InputFailureHandler.getInstance().handle(e);
        return;
      }
      entered = false;
      page.onEnter(this);
      // A page that does not confirm keeps the wizard where it is.
      if (!entered) {
        return;
      }
      if (current == pages.length - 1) {
        close();
        return;
      }
      current++;
      cards.show(cardPanel, String.valueOf(current));
    }

    public void pageEntered() {
      entered = true;
    }

    public void pageLeft() {
    }

    public void close() {
      super.onAccept();
    }

    public void selectFile(File directory) {
      project = FileRootSettings.create(directory);
      namePage.initialize(directory, project);
    }
  }
}
