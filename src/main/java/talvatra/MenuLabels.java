package talvatra;

/**
 * Fixed English labels for the Edit, Goto and Search menus.
 */
public final class MenuLabels
{
  public static final String editLabel()
  {
    return "Edit";
  }

  public static final String gotoLabel()
  {
    return "Goto";
  }

  public static final String searchLabel()
  {
    return "Search";
  }
}
