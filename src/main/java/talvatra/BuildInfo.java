package talvatra;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * When this version was built. A license covers the builds made before its free updates end.
 */
public final class BuildInfo {
  private static final BuildInfo INSTANCE = new BuildInfo(new GregorianCalendar(2026, Calendar.DECEMBER, 17).getTime());

  private final Date buildDate;

  private BuildInfo(Date buildDate) {
    this.buildDate = buildDate;
  }

  public static BuildInfo getInstance() {
    return INSTANCE;
  }

  public boolean isBuiltAfter(Date date) {
    return buildDate.after(date);
  }
}
