/*
 * A toolbar action that shows a popup below the clicked component, listing the projects from
 * OpenProjectAction.candidatesFor. Choosing an entry calls OpenProjectAction.showDialog for that
 * project. The popup is rebuilt on every perform. Open projects are shown with a "-> " prefix, and
 * a disabled placeholder stands in when there are no candidates.
 */
package talvatra;

import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class ProjectSwitchAction extends AppAction {
  private final MainWindowController projects;



  public ProjectSwitchAction(MainWindowController projectFrames) {
    setIcon(Icons.getSwitchIcon());
    setDescription("Switch between projects.");
    projects = projectFrames;
  }

  public final void perform() {
    Object eventSource;
    // The popup needs a JComponent to anchor to; with any other event source, nothing is shown.
    if (!((eventSource = currentEvent.getSource()) instanceof JComponent)) {
      return;
    }
    JComponent targetComponent;
    targetComponent = (JComponent) eventSource;

    JPopupMenu projectPopup;
    projectPopup = buildProjectMenu();

    MenuUtil.showBelow(targetComponent, projectPopup);
  }

  private JPopupMenu buildProjectMenu() {
    JPopupMenu popup = new JPopupMenu();

    List candidates;
    if ((candidates = OpenProjectAction.candidatesFor(projects.options)).size() > 0) {
      for (Iterator iter = candidates.iterator(); iter.hasNext();) {
        // The loop variable is final so the anonymous action can capture it. Each entry's label is
        // fixed when the menu is built.
        final FileRootSettings project = (FileRootSettings) iter.next();

        AppAction action = new AppAction() {
          {
            Preconditions.checkNotNull(project);
            Preconditions.checkNotNull(projects);
            // The "-> " marker reflects whether the project was open when the popup was built.
            if (ProjectManager.getInstance().isOpen(project)) {
              setName("-> " + project.getRootPath());
            } else {
              setName(project.getRootPath());
            }
          }

          public final void perform() {
            OpenProjectAction.showDialog(project, projects.options, null);
          }
        };

        MenuUtil.addItem(popup, action);
      }
    } else {
      JMenuItem disabledItem = new JMenuItem(MenuLabels2.getNoProjectsLabel());
      disabledItem.setEnabled(false);
      popup.add(disabledItem);
    }
    // The separator and the refresh action are added whether or not any projects were listed.
    popup.addSeparator();
    MenuUtil.addItem(popup, projects.options.treeBundle.refreshAction);
    return popup;
  }
}
