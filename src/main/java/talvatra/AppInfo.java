/*
 * Holds the application's one version string, fixed when the class loads, for code such as the
 * About title to read.
 */
package talvatra;

/**
 * Facts about this build of the application.
 */
public final class AppInfo {
  private static final AppInfo INSTANCE = new AppInfo("1.0");

  private final String version;

  private AppInfo(String version) {
    this.version = version;
  }

  public static final AppInfo getInstance() {
    return INSTANCE;
  }

  public final String getVersionString() {
    return version;
  }
}
