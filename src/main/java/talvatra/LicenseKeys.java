package talvatra;

/**
 * The names of the entries in a license file.
 */
public final class LicenseKeys {
  private LicenseKeys() {
  }

  public static String defaultProduct() {
    return "TalvaTra";
  }

  public static String productKey() {
    return "product";
  }

  /**
   * Files signed with the old key name the product under this entry.
   */
  public static String oldProductKey() {
    return "Product";
  }

  public static String ownerKey() {
    return "owner";
  }

  public static String customerKey() {
    return "customer";
  }

  public static String validUntilKey() {
    return "validUntil";
  }

  public static String demoUntilKey() {
    return "demoUntil";
  }

  public static String licenseCountKey() {
    return "licenseCount";
  }

  public static String sharedKey() {
    return "shared";
  }
}
