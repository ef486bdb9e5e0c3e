package talvatra;

/**
 * Labels of the working copy options.
 */
public final class SettingsKeys {
  public static final String getResetToCommitTimesLabel() {
    return "Set file times to the commit times";
  }

  public static final String getAutoPropsLabel() {
    return "Apply auto-properties";
  }
}
