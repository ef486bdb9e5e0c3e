/*
 * Fixed English texts about the licence: the names of four editions, and the titles and messages
 * of the notices about the evaluation end, its expiry, and the end of free updates. Each method
 * returns a literal except demoExpiryMessage, which formats the date it is given.
 */
package talvatra;

import java.text.DateFormat;
import java.util.Date;

/**
 * Texts about the license: the edition names and the notices at start-up.
 */
public final class LicenseTexts {
  private LicenseTexts() {
  }

  public static String foundationEdition() {
    return "Foundation Edition";
  }

  public static String professionalEdition() {
    return "Professional Edition";
  }

  public static String enterpriseEdition() {
    return "Enterprise Edition";
  }

  public static String demoEdition() {
    return "Professional Edition (Evaluation)";
  }

  public static String demoReminderTitle() {
    return "Evaluation";
  }

  public static String demoExpiryMessage(Date demoUntil) {
    // getDateInstance uses the default locale's default date style, so the same date reads
    // differently from one locale to another.
    return "Your evaluation period ends on " + DateFormat.getDateInstance().format(demoUntil) + ".";
  }

  public static String demoExpiredTitle() {
    return "Evaluation Expired";
  }

  public static String demoExpiredMessage() {
    return "Your evaluation period has expired.\nTalvaTra continues as Foundation Edition.";
  }

  public static String freeUpdatesExpiredTitle() {
    return "Free Updates Expired";
  }

  public static String professionalExpiredMessage() {
    return "Your license does not cover this version, because its free updates ended before this version was built.\nTalvaTra continues as Foundation Edition.";
  }

  public static String webStartTitle() {
    return "Free Updates";
  }

  public static String webStartMessage() {
    return "The free updates of your license end within the next 14 days.";
  }
}
