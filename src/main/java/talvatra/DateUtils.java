/*
 * Builds a Date from a one-based month by subtracting one for Calendar's zero-based months; the
 * time of day stays that of the current clock.
 */
package talvatra;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

  public static final Date createDate(final int year, final int month, final int day) {
    final Calendar instance;
    (instance = Calendar.getInstance()).set(year, month - 1, day);
    return instance.getTime();
  }
}
