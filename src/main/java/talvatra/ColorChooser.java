package talvatra;

/**
 * Listener told when the value of a form field changes.
 */
public interface ColorChooser {
  void onSelectionChanged(ViewSource source);
}
