/*
 * Supplies the fixed English UI texts for managing projects, for project settings and default
 * settings, and for the repository layout dialog. Each getter returns a constant. The two settings
 * titles get their trailing ellipsis from DialogStrings.appendEllipsis, so those two are the only
 * getters that call another class.
 */
package talvatra;

public final class ProjectStrings
{
  public static final String getProjectNameLabel()
  {
    return "Project Name";
  }
  public static final String getAddProjectTitle()
  {
    return "Add to list of managed projects";
  }
  /**
   * Same text as getProjectNameLabel, returned by a separate getter, so changing one leaves the
   * other as it is.
   */
  public static final String getProjectNameHeader()
  {
    return "Project Name";
  }
  public static final String getProjectNameRequiredMessage()
  {
    return "Please enter the project name.";
  }
  public static final String getNewProjectPrompt()
  {
    return "Enter the name of the new project.";
  }
  public static final String getProjectSettingsTitle()
  {
    return "Project Settings";
  }
  public static final String getRepositoryLayoutTitle()
  {
    return "Repository Layout";
  }
  public static final String getProjectRootLabel()
  {
    return "Project Root";
  }
  public static final String getTrunkLabel()
  {
    return "Trunk";
  }
  public static final String getBranchesLabel()
  {
    return "Branches";
  }
  public static final String getTagsLabel()
  {
    return "Tags";
  }
  public static final String getRepositoryLayoutHelp()
  {
    // Three sentences joined by newline characters, so the text breaks into three lines wherever
    // the line breaks are honoured.
    return "The repository layout defines the project's root within the repository and\n" + "where the Trunk, Branches and Tags for the project are stored.\n" + "Trunk, Branches and Tags must be specified relative to the Project Root.";
  }
  /**
   * The ellipsis is added by DialogStrings rather than written into the string, as in
   * getDefaultSettingsTitle.
   */
  public static final String getSettingsTitle()
  {
    return DialogStrings.appendEllipsis("Settings");
  }
  public static final String getShowSettingsTooltip()
  {
    return "Show settings for current project.";
  }
  public static final String getRootPathLabel()
  {
    return "Root Path";
  }
  public static final String getResetToCommitTimesLabel()
  {
    return "(Re)set to Commit-Times after manipulating local files";
  }
  public static final String getAutoPropsLabel()
  {
    return "Apply auto-props from SVN 'config' file to added files";
  }
  public static final String getWorkingCopyLabel()
  {
    return "Working Copy";
  }
  public static final String getGlobalIgnoresLabel()
  {
    return "Global Ignores";
  }
  public static final String getDefaultLineSeparatorLabel()
  {
    return "Default Line Separator";
  }
  public static final String getDefaultProjectSettingsTitle()
  {
    return "Default Project Settings";
  }
  public static final String getDefaultSettingsTitle()
  {
    return DialogStrings.appendEllipsis("Default Settings");
  }
  public static final String getShowDefaultSettingsTooltip()
  {
    // Tooltip for the default settings, which the text says every new project takes over.
    return "Show default project settings, which are used for every new project.";
  }
  public static final String getDeactivatedLabel()
  {
    return "Deactivated";
  }
  public static final String getUseSvnConfigLabel()
  {
    return "Use from SVN 'config' file";
  }
  public static final String getUsePatternsLabel()
  {
    return "Use following patterns (separated with commas)";
  }
  public static final String getPatternsLabel()
  {
    return "Patterns";
  }
}
