/*
 * Fixed English labels for the tag browser. getTagBrowserTitle passes the browser name through
 * DialogStrings.appendEllipsis, so a change to getTagBrowserName changes both strings.
 */
package talvatra;

public final class TagBrowserStrings {
  public static final String getTagBrowserName() {
    return "Tag Browser";
  }

  public static final String getNameLabel() {
    return "Name";
  }

  public static final String getRevisionLabel() {
    return "Revision";
  }

  public static final String getRefreshLabel() {
    return "Refresh";
  }

  public static final String getTagBrowserTitle() {
    return DialogStrings.appendEllipsis(getTagBrowserName());
  }

  public static final String getShowTagBrowserTooltip() {
    return "Show tag browser.";
  }

  public static final String getBranchesLabel() {
    return "Branches";
  }

  public static final String getTagsLabel() {
    return "Tags";
  }

  public static final String getSelectLabel() {
    return "Select";
  }

}
