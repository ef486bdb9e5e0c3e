package talvatra;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A string key-value store whose typed getters parse on read. Values pass through
 * TextUtils.emptyToNull, and a null result yields the caller's default. Malformed values raise
 * ClientException. Booleans accept true or false in any case, dates use the yyyy-MM-dd pattern,
 * and integers go through Integer.parseInt.
 */
public final class Settings {
  /**
   * ISO 8601 date format
   */
  private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

  public final String getString(String key) {
    String value = (String)this.values.get(key);
    return TextUtils.emptyToNull(value);
  }

  /**
   * Gets a required string value.
   */
  public final String getRequiredString(String key) throws ClientException {
    String value = getString(key);
    if (value == null) {
      throw new ClientException("No value for key " + key);
    }
    return value;
  }

  public final boolean getBoolean(String key, boolean defaultValue) throws ClientException {
    String v = getString(key);
    if (v == null)
      return defaultValue;

    // Lowercased first, so "TRUE" and "False" both parse, while "yes" throws.
    v = v.toLowerCase();
    if (v.equals("true"))
      return true;
    else if (v.equals("false"))
      return false;
    else
      throw new ClientException(v + " isn't a boolean value");
  }

  public final Date getDate(String key, Date defaultValue) throws ClientException {
    String v = getString(key);
    if (v == null)
      return defaultValue;
    try {
      return dateFormat.parse(v);
    }
    catch (ParseException e) {
      throw new ClientException(v + " isn't a date");
    }
  }

  public final int getInt(String key, int defaultValue) throws ClientException {
    String v = getString(key);
    if (v == null)
      return defaultValue;
    try {
      return Integer.parseInt(v);
    }
    catch (NumberFormatException e) {
      throw new ClientException(v + " isn't a integer value");
    }
  }

  public final void put(String key, String value) {
    this.values.put(key, value);
  }

  /**
   * Filled only through put, so a key that was never put reads as null, which every getter treats
   * as a missing value.
   */
  private final Map values = new HashMap();
}
