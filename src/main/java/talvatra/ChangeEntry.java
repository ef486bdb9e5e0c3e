package talvatra;

/**
 * One Subversion property: its name and its value, null when the property is not set.
 */
public class ChangeEntry {
  public final String name;
  public final String value;

  public ChangeEntry(String name, String value) {
    this.name = name;
    this.value = value;
  }

  ChangeEntry() {
    this(null, null);
  }

  /**
   * True when the edited value differs from the value the property was read with.
   */
  public static final boolean isChanged(PropertyValue property) {
    return !Comparators.equalsNullSafe(((ChangeEntry) property).value, property.value);
  }
}
