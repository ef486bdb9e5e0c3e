/*
 * Holds one shared timestamp formatter with year-month-day hour:minute:second pattern.
 */
package talvatra;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DateFormats {
	public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
