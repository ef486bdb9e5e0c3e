package talvatra;

/**
 * Labels of the add action and its dialog.
 */
public final class AddActionText
{
  /**
   * The title is the short title plus an ellipsis, so renaming the short title changes both.
   */
  public static final String getTitle()
  {
    return DialogStrings.appendEllipsis(getShortTitle());
  }

  public static final String getShortTitle()
  {
    return "Add";
  }

  public static final String getDescription()
  {
    return "Put the selected files under version control.";
  }

  public static final String getRecurseLabel()
  {
    return "Add the contents of directories, too";
  }
}
