/*
 * Supplies fixed English strings for the welcome screen; only openProjectText adds a colon,
 * through FormLabel.withColon.
 */
package talvatra;

public final class WelcomeTexts {
  public static final String welcomeText() {
    return "Welcome to TalvaTra";
  }

  public static final String createProjectText() {
    return "Create project from directory";
  }

  public static final String checkoutText() {
    return "Check out project from repository";
  }

  public static final String createModuleText() {
    return "Create module in repository";
  }

  public static final String openProjectText() {
    return FormLabel.withColon("Open existing project");
  }

  public static final String questionText() {
    return "What do you want to do?";
  }
}
