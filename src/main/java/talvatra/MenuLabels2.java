/*
 * Supplies fixed English texts for the menu bar, the exit items and the "<No Projects>" entry.
 * Each text comes from its own static getter that keeps no state.
 */
package talvatra;

/**
 * Labels of the menus and of the exit action.
 */
public final class MenuLabels2 {
  public static final String getFileMenu() {
    return "File";
  }

  public static final String getEditMenu() {
    return "Edit";
  }

  public static final String getViewMenu() {
    return "View";
  }

  public static final String getSearchMenu() {
    return "Search";
  }

  public static final String getGotoMenu() {
    return "Goto";
  }

  public static final String getProjectMenu() {
    return "Project";
  }

  public static final String getRepositoryMenu() {
    return "Repository";
  }

  public static final String getModifyMenu() {
    return "Modify";
  }

  /**
   * The plus sign is part of the label text, not a separator.
   */
  public static final String getTagBranchMenu() {
    return "Tag+Branch";
  }

  public static final String getQueryMenu() {
    return "Query";
  }

  public static final String getPropertiesMenu() {
    return "Properties";
  }

  public static final String getLocksMenu() {
    return "Locks";
  }

  public static final String getHelpMenu() {
    return "Help";
  }

  public static final String getExitLabel() {
    return "Exit";
  }

  /**
   * This exit label includes the program name, while getExitLabel gives the short form.
   */
  public static final String getExitTalvaTraLabel() {
    return "Exit TalvaTra";
  }

  /**
   * The angle brackets are literal characters of the label.
   */
  public static final String getNoProjectsLabel() {
    return "<No Projects>";
  }
}
