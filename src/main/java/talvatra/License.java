/*
 * Loads and checks the application license. load reads the license file through read and stores
 * the result as the shared instance; a missing or unreadable file or a ClientException leaves a
 * default license instead. getInstance works only after load has set it. read verifies the signed
 * file with a current key pair and, when that raises a ClientException, retries with an older
 * pair. checkExpiry may then show reminders through the listener, delete or rename the file, or
 * fall back to the default license.
 */
package talvatra;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

/**
 * Represents the informations of a license.
 */
public final class License {
  private static final Log LOG = LogFactory.getLog("talvatra.license");

  private static final String DEFAULT_PRODUCT = LicenseKeys.defaultProduct();

  public static final File LICENSE_FILE = TempDirectory.getDataFile("license");

  private static License instance;

  public final String product;
  public final String owner;
  public final String customer;
  public final Date validUntil, demoUntil;
  public final boolean sharedLicense;

  public static final License getInstance() {
    // Throws until load has set the shared instance.
    if (instance == null) {
      throw new WrappedRuntimeException();
    }

    return instance;
  }

  /**
   * Returns true whenever read completes, even if checkExpiry replaced the result with the default
   * license. A missing file, an IOException or a ClientException installs the default instead, and
   * its null dates make isLicensed false.
   */
  public static final boolean load(PairListener listener) {
    try {
      instance = read(LICENSE_FILE, listener);
      return true;

    } catch (FileNotFoundException e) {
      // no license file

    } catch (IOException e) {
      LOG.warn("", e);

    } catch (ClientException e) {
      LOG.warn("", e);
    }

    instance = new License();
    return false;
  }

  public static final License read(File licenseFile, PairListener listener) throws IOException, ClientException {
    try {
      SignedKeyFile signed = new SignedKeyFile("B>f-9ynnh-oIcYW-nmoIg-fTYTD-ELLLS-aXQUn-za>mR-iaEMV", "37-fZMk1-vDAdJ-rw1Cb-Jpn9l");

      FileInputStream inputStream = new FileInputStream(licenseFile);
      try {
        Settings settings = signed.readSigned(inputStream);

        License result = new License(settings);
        // A license read with the current key must carry a demoUntil date; a missing one raises
        // the ClientException that sends reading on to the older key below.
        if (result.demoUntil == null) {
          throw new ClientException("'demoUntil' not found");
        }

        return checkExpiry(result, listener);

      } finally {
        inputStream.close();
      }

    } catch (ClientException e) {
      // try old key
      SignedKeyFile signed = new SignedKeyFile("D2P-M5DfO-ZCT7k-je2xo-<xqcf-YqV8Z-STwj9-<Ffag-dGOIb", "20-AwEVj-kSHw3-3wm3w-R4Vzf");

      // The file is opened again because the first stream was closed in the finally block.
      FileInputStream inputStream = new FileInputStream(licenseFile);
      Settings settings;
      try {
        settings = signed.readSigned(inputStream);

        String product = settings.getString(LicenseKeys.oldProductKey());
        // Files read with the older key may lack the product entry; only a product name that
        // differs is rejected.
        if (product != null && !product.equals("TalvaTra")) {
          throw new ClientException("Invalid product '" + product + "'");
        }

      } finally {
        inputStream.close();
      }

      return checkExpiry(new License(settings), listener);
    }
  }

  /**
   * Default license: the default product, empty owner and customer, no dates and not shared, so
   * isLicensed is false.
   */
  private License() {
    this.product = DEFAULT_PRODUCT;
    this.owner = "";
    this.customer = "";
    this.validUntil = null;
    this.demoUntil = null;
    this.sharedLicense = false;
  }

  /**
   * getRequiredString makes a missing product a ClientException; the dates default to null and the
   * shared flag to false.
   */
  private License(Settings settings) throws ClientException {
    this.product = settings.getRequiredString(LicenseKeys.productKey());
    this.owner = settings.getString(LicenseKeys.ownerKey());
    this.customer = settings.getString(LicenseKeys.customerKey());
    this.validUntil = settings.getDate(LicenseKeys.validUntilKey(), null);
    this.demoUntil = settings.getDate(LicenseKeys.demoUntilKey(), null);

    settings.getInt(LicenseKeys.licenseCountKey(), 1);

    this.sharedLicense = settings.getBoolean(LicenseKeys.sharedKey(), false);
  }

  public final boolean isLicensed() {
    // A license counts as licensed when either date is present; it is a demo whenever demoUntil is
    // set, whatever validUntil holds.
    return this.validUntil != null || this.demoUntil != null;
  }

  public final boolean isDemo() {
    return this.demoUntil != null;
  }

  public final boolean isDemoOfOtherProduct() {
    return this.isDemo() && !Comparators.equalsNullSafe((Object) this.product, (Object) DEFAULT_PRODUCT);
  }

  /**
   * Order matters: a demo takes priority over a shared license, and only a licensed, non-demo,
   * non-shared license reports the professional edition.
   */
  public final String getStatusText() {
    if (this.isLicensed()) {
      if (this.isDemo()) {
        return LicenseTexts.demoEdition();
      } else if (this.sharedLicense) {
        return LicenseTexts.enterpriseEdition();
      } else {
        return LicenseTexts.professionalEdition();
      }
    } else {
      return LicenseTexts.foundationEdition();
    }
  }

  /**
   * Only licensed results are checked. An expired demo deletes the license file and yields the
   * default, while an active demo triggers a reminder with its end date. A full license whose
   * build is newer than validUntil gets its file renamed with an "-expired" suffix and yields the
   * default; otherwise Web Start users are warned from 14 days before validUntil onward.
   */
  private static License checkExpiry(License license, PairListener listener) {
    if (!license.isLicensed()) {
      return license;
    }

    Date now = new Date();
    if (license.isDemo()) {
      if (now.after(license.demoUntil)) {
        LICENSE_FILE.delete();
        listener.pairChanged(LicenseTexts.demoExpiredMessage(), LicenseTexts.demoExpiredTitle());

        return new License();
      } else {
        listener.pairChanged(LicenseTexts.demoExpiryMessage(license.demoUntil), LicenseTexts.demoReminderTitle());
      }
    } else {
      // For a non-demo license, validUntil is set, because isLicensed required one of the two
      // dates.
      Date updatesValidUntil = license.validUntil;
      if (BuildInfo.getInstance().isBuiltAfter(updatesValidUntil)) {
        listener.pairChanged(LicenseTexts.professionalExpiredMessage(), LicenseTexts.freeUpdatesExpiredTitle());

        // keep the expired license file under another name
        String licenseFileName = LICENSE_FILE.getAbsolutePath();
        new File(licenseFileName).renameTo(new File(licenseFileName + "-expired"));
          
        return new License();

      } else {
        // 14 * 24 * 60 * 60 * 1000 is 1,209,600,000 ms, which still fits in an int.
        if (PlatformInfo.isWebStart() && now.after(new Date(updatesValidUntil.getTime() - 14 * 24 * 60 * 60 * 1000))) {
          listener.pairChanged(LicenseTexts.webStartMessage(), LicenseTexts.webStartTitle());
        }
      }
    }

    return license;
  }

}
