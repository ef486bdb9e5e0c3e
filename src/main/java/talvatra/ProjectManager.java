package talvatra;

import java.awt.Frame;

/**
 * The known projects and the windows that show them.
 */
public final class ProjectManager {
  private static final ProjectManager instance = new ProjectManager();

  public static final ProjectManager getInstance() {
    return instance;
  }

  /**
   * True when an open main window shows the project.
   */
  public final boolean isOpen(FileRootSettings project) {
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++) {
      if (frames[i] instanceof MainFrame && frames[i].isDisplayable() && ((MainFrame)frames[i]).getCurrentItem() == project) {
        return true;
      }
    }
    return false;
  }

  public final void add(FileRootSettings project) {
    ProjectSettings.getInstance().addProject(project);
  }
}
