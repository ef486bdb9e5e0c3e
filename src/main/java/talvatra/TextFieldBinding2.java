/*
 * Aligns an editor's text field and sizes it to one column more than requested; a request of zero
 * or less sets the column count to 0.
 */
package talvatra;

public class TextFieldBinding2 {

  public final TextFieldEditor field;

  public TextFieldBinding2(TextFieldEditor field, int columns, Alignment alignment) {
    Preconditions.checkNotNull(field);
    Preconditions.checkNotNull(alignment);
    this.field = field;
    alignment.alignField(field.getTextField());
    field.setColumnCount(columns > 0?columns + 1:0);
  }
}
