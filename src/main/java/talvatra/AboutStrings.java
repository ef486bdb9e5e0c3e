package talvatra;

/**
 * User-visible texts of the About box.
 */
public final class AboutStrings {

  /**
   * Example: "TalvaTra 1.0 (12/17/26)".
   */
  public static final String getAboutTitleWithVersion(String date) {
    return "TalvaTra " + AppInfo.getInstance().getVersionString() + " (" + date + ")";
  }
}
