package talvatra;

/**
 * Fixed text for the change-file-type action.
 */
public final class FileTypeStrings
{
  public static final String changeFileTypeLabel()
  {
    // Built from the title, so changing the title changes the label as well.
    return DialogStrings.appendEllipsis(changeFileTypeTitle());
  }

  public static final String changeFileTypeDescription()
  {
    return "Change the file types (text/binary).";
  }

  public static final String changeFileTypeTitle()
  {
    return "Change File Type";
  }

  public static final String textTypeLabel()
  {
    return "Text";
  }

  public static final String binaryTypeLabel()
  {
    return "Binary";
  }

  public static final String noChangeTypeLabel()
  {
    return "Don't change";
  }
}
