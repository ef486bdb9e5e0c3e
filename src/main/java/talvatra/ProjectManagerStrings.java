/*
 * Static English texts for project manager menus and dialogs. Labels that open a further dialog
 * pass through DialogStrings.appendEllipsis, and a few labels are derived from other getters here,
 * so the two texts stay identical apart from the ellipsis.
 */
package talvatra;

public final class ProjectManagerStrings {
  /**
   * Same word as openLabel, with an ellipsis added.
   */
  public static final String openTitle() { return DialogStrings.appendEllipsis("Open"); }
  public static final String openDescription() { return "Open an existing project."; }
  public static final String openLabel() { return "Open"; }

  public static final String openProjectTitle() { return "Open Project"; }
  public static final String projectNameLabel() { return "Project Name"; }
  public static final String duplicateProjectMessage() { return "A project for this directory already exists."; }

  public static final String projectManagerTitle() { return "Project Manager"; }
  public static final String addLabel() { return DialogStrings.appendEllipsis("Add"); }
  public static final String addProjectTitle() { return "Add Project"; }

  public static final String addRemoveDescription() { return "Add and remove projects."; }
  /**
   * Built from projectManagerTitle, so changing the title also changes this label.
   */
  public static final String projectManagerLabel() { return DialogStrings.appendEllipsis(projectManagerTitle()); }
  public static final String renameLabel() { return DialogStrings.appendEllipsis("Rename"); }

  public static final String openWindowQuestion() { return "Do you want to open the project in a new or the current window?"; }
  public static final String newWindowLabel() { return "New Window"; }
  public static final String currentWindowLabel() { return "Current Window"; }

  public static final String projectLabel() { return "Project"; }
  /**
   * Derived from createFromDirectoryText, so the menu label and the plain text differ only by the
   * ellipsis.
   */
  public static final String createFromDirectoryLabel() { return DialogStrings.appendEllipsis(createFromDirectoryText()); }
  public static final String createFromDirectoryText() { return "Create from Directory"; }
  public static final String projectNameText() { return "Project Name"; }
}
