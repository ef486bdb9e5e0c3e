package talvatra;

/**
 * A text field for a non-negative whole number, such as a revision. An empty field stands for no
 * number.
 */
public final class NumberInput extends TextFieldEditor {
  public NumberInput(String label) {
    super(label);
    setColumnCount(10);
  }

  public final void registerWith(MnemonicAssigner mnemonics) {
    mnemonics.addEditor(this);
  }

  /**
   * Fails unless the field is empty or holds a non-negative whole number.
   */
  public final void validate() throws InvalidInputException {
    String text = getNonEmptyText();
    if (text == null) {
      return;
    }
    try {
      if (Long.parseLong(text) >= 0) {
        return;
      }
    } catch (NumberFormatException e) {
    }
    throw new InvalidInputException(this, "Please enter a number.");
  }

  /**
   * Null for an empty field; call validate first.
   */
  public final Long getValue() {
    String text = getNonEmptyText();
    return text != null ? Long.valueOf(text) : null;
  }

  public final void setValue(Long value) {
    setText2(value != null ? value.toString() : null);
  }
}
