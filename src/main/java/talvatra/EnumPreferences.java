package talvatra;

/**
 * Stores a value of a fixed set of constants as its key, the constant's toString().
 */
public final class EnumPreferences {
  private EnumPreferences() {
  }

  public static void write(DataWriter writer, String key, Object value) throws StoreException {
    writer.putString(key, value != null ? value.toString() : null);
  }

  /**
   * A missing or unknown key gives the default.
   */
  public static Object read(PreferenceSource reader, String key, Object defaultValue, Object[] values) throws StoreException {
    String stored = reader.getString(key, defaultValue != null ? defaultValue.toString() : null);
    for (int i = 0; i < values.length; i++) {
      if (values[i].toString().equals(stored)) {
        return values[i];
      }
    }
    return defaultValue;
  }
}
