/*
 * Supplies fixed English UI strings for revisions, commit messages and login fields.
 */
package talvatra;

public final class Labels {

  /**
   * Shown in place of a revision number when none is given, as in CopyUrlCommand's summary.
   */
  public static String getHeadRevision() {
    return "HEAD";
  }

  public static String getRevisionLabel() {
    return "Revision";
  }

  public static String getCommitMessageLabel() {
    return "Commit Message";
  }

  public static String getAnonymousLabel() {
    return "Anonymous";
  }

  public static String getUserPasswordLabel() {
    return "User Name/Password";
  }

  public static String getUserNameLabel() {
    return "User Name";
  }

  public static String getPasswordLabel() {
    return "Password";
  }

  /**
   * Unlike the others, this label goes through FormLabel.withColon.
   */
  public static String getLoginLabel() {
    return FormLabel.withColon("Login");
  }

}
