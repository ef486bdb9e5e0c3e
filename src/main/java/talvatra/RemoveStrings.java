package talvatra;

/**
 * Text for the remove action.
 */
public final class RemoveStrings
{
  public static final String removeLabel()
  {
    return DialogStrings.appendEllipsis("Remove");
  }

  public static final String removeDescription()
  {
    return "Remove files from version control.";
  }

  public static final String removeTitleFor(final int p_count)
  {
    // Example: a count of 1 gives "Remove File".
    return new StringBuffer().append("Remove ").append(describeTarget(p_count)).toString();
  }

  public static final String removeConfirmation(final int p_count)
  {
    // Lowercases the target. For example, a count of 3 gives "Are you sure to remove the files
    // from version control?".
    return new StringBuffer().append("Are you sure to remove the ").append(describeTarget(p_count).toLowerCase()).append(" from version control?").toString();
  }

  public static final String removeAction()
  {
    return "Remove";
  }

  private static String describeTarget(final int p_count)
  {
    // A count of 0 means "Directory", 1 means "File", and any other value, negatives included,
    // means "Files".
    if (p_count == 0)
      return "Directory";
    else if (p_count == 1)
      return "File";
    else
      return "Files";
  }
}
