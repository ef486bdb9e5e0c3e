package talvatra;

public interface ValueEditor {
  void clear();

  void setValue(Object value);

  /**
   * Converts raw input and throws InvalidInputException when the value is rejected.
   */
  Object convertValue(Object value) throws InvalidInputException;

  void commit();

  ObservableList getEditor();
}
