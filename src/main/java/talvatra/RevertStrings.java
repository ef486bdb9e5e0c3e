package talvatra;

/**
 * Text for the revert action. Some strings are built from others, so editing one changes the
 * strings derived from it.
 */
public final class RevertStrings
{
  public static final String revertTitle()
  {
    // Appends an ellipsis to the label, so the title follows any change to revertLabel.
    return DialogStrings.appendEllipsis(revertLabel());
  }

  public static final String revertDescription()
  {
    return "Revert local changes.";
  }

  public static final String revertLabel()
  {
    return "Revert";
  }

  public static final String revertConfirmation()
  {
    return "Are you sure to revert the local changes?";
  }

  public static final String revertMenuText()
  {
    return "Revert";
  }

  public static final String recursiveRevertDescription()
  {
    return "Revert files and subdirectories recursively";
  }

  public static final String revertButtonText()
  {
    // Delegates to revertMenuText, so the button and menu always show the same text.
    return revertMenuText();
  }
}
