/*
 * Two-button radio group for a boolean property, with a FALSE button added before a TRUE button.
 * One factory lays the buttons out horizontally without a column collection, and the other lays
 * them out vertically with a new ColumnCollection.
 */
package talvatra;

public final class BooleanOption extends RadioButtonGroup {

  public static final BooleanOption create(final String optionTwo, final String optionOne, final String propertyName) {
    // Arguments are passed on in order: the first becomes the constructor's property name, the
    // second labels the FALSE button and the third labels the TRUE button.
    return new BooleanOption(optionTwo, optionOne, propertyName, HORIZONTAL, (ColumnCollection)null);
  }

  public static final BooleanOption createWithList(final String optionTwo, final String optionOne, final String propertyName) {
    return new BooleanOption(optionTwo, optionOne, propertyName, VERTICAL, new ColumnCollection());
  }


  private BooleanOption(final String propertyName, final String text2, final String text3, final LayoutStrategy layout, final ColumnCollection collection) {
    super(propertyName, layout, EqualityTest.EQUALS, collection);
    this.addButton(text2, Boolean.FALSE);
    this.addButton(text3, Boolean.TRUE);
  }


  public final void setValue(final boolean value) {
    // The primitive is boxed so that the selection can match the Boolean values stored with the
    // buttons.
    this.selectValue(Boolean.valueOf(value));
  }

  public final boolean getValue() {
    return ((Boolean)value).booleanValue();
  }
}
