package talvatra;

/**
 * Labels of the compare window actions.
 */
public final class ActionLabels {
  public static final String getConfirmActionName() {
    return "Apply";
  }
}
