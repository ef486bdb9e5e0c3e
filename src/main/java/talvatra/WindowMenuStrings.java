package talvatra;

/**
 * Texts of the window menu.
 */
public final class WindowMenuStrings {
  public static final String getTitle() {
    return "Window";
  }
}
