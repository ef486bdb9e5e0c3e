package talvatra;

import java.text.DateFormat;
import java.util.Date;

/**
 * The current time, as the program shows it.
 */
public final class Clock {
  private static final Clock instance = new Clock();

  public static final Clock getInstance() {
    return instance;
  }

  private Clock() {
  }

  public final String format(DateFormat format) {
    return format.format(new Date());
  }
}
