package talvatra;

/**
 * Edits the check mark of the value being edited.
 */
public interface MarkEditor {
  boolean hasMark();

  void setMark(boolean value);

  boolean isEditable();
}
