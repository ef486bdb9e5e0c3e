/*
 * Fixed English labels for the licence information dialog: its title, the names of its two tabs,
 * and the field labels from product, owner and customer through status to the validity and
 * evaluation end dates.
 */
package talvatra;

/**
 * Labels of the licence information dialog.
 */
public final class LicenseInfoStrings {
  public static final String getTitle() {
    return "License Information";
  }

  public static final String getDetailsTab() {
    return "Details";
  }

  public static final String getLicenseTab() {
    return "License Agreement";
  }

  public static final String getProductLabel() {
    return "Product";
  }

  public static final String getOwnerLabel() {
    return "Licensed to";
  }

  public static final String getCustomerLabel() {
    return "Customer";
  }

  public static final String getValidLabel() {
    return "Status";
  }

  public static final String getValidUntilLabel() {
    return "Valid until";
  }

  public static final String getDemoUntilLabel() {
    return "Evaluation until";
  }
}
