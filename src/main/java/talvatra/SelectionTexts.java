package talvatra;

/**
 * Title of the smart move dialog.
 */
public final class SelectionTexts {
  public static final String title() {
    return "Smart Move";
  }
}
