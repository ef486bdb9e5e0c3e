package talvatra;

/**
 * Hints of the repository profile pages.
 */
public final class ManageStrings {
  public static final String getManageHint() {
    return "Use the button to add, edit or remove repository profiles.";
  }
}
