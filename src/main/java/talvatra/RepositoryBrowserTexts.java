/*
 * Fixed English labels and descriptions for the repository browser. The two button labels add an
 * ellipsis through DialogStrings.appendEllipsis.
 */
package talvatra;

/**
 * Labels of the repository browser and its dialogs.
 */
public final class RepositoryBrowserTexts {
  public static final String browserTitle() {
    return "Repository Browser";
  }

  public static final String browserDescription() {
    return "Select a repository and browse its directories and files.";
  }

  public static final String selectRepositoryHint() {
    return "Please select the repository profile to open.";
  }

  public static final String filterLabel() {
    return "Show Revision";
  }

  public static final String filterButtonLabel() {
    // Repeats filterLabel's text instead of calling it, so a change to one must be made to the
    // other, unlike removeButtonLabel.
    return DialogStrings.appendEllipsis("Show Revision");
  }

  public static final String removeLabel() {
    return "Remove";
  }

  public static final String removeButtonLabel() {
    return DialogStrings.appendEllipsis(removeLabel());
  }

  public static final String removeDescription() {
    return "Remove the selected file or directory from the repository.";
  }
}
