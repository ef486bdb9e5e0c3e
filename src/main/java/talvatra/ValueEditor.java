package talvatra;

public interface ValueEditor {
  void clear();

  void setValue(Object value);

  /**
   * Converts raw input and throws ValidationException3 when the value is rejected.
   */
  Object convertValue(Object value) throws ValidationException3;

  void commit();

  ObservableList getEditor();
}
