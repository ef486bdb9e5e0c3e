/*
 * Makes a fingerprint from the SHA-1 digest of a certificate's encoded bytes. sameFingerprint
 * compares two fingerprints byte by byte. store writes a fingerprint as lowercase hex and load
 * parses that hex back, two characters per byte.
 */
package talvatra;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * The SHA-1 digest of a server certificate, stored as hex text.
 */
public final class CertificateFingerprint {
  private final byte[] digest;

  private CertificateFingerprint(byte[] digest) {
    this.digest = digest;
  }

  public static final CertificateFingerprint fromCertificate(X509Certificate certificate) throws CertificateException {
    try {
      return new CertificateFingerprint(MessageDigest.getInstance("SHA-1").digest(certificate.getEncoded()));
    } catch (NoSuchAlgorithmException e) {
      // A missing SHA-1 algorithm is rethrown as a certificate error, so callers handle a single
      // exception type.
      throw new CertificateException(e.getMessage());
    }
  }

  /**
   * Neither argument may be null, because both digests are read.
   */
  public static final boolean sameFingerprint(CertificateFingerprint a, CertificateFingerprint b) {
    return Arrays.equals(a.digest, b.digest);
  }

  /**
   * A null fingerprint is written as a null string.
   */
  public static final void store(CertificateFingerprint fingerprint, DataWriter output, String key) throws StoreException {
    output.putString(key, fingerprint != null ? fingerprint.toString() : null);
  }

  /**
   * Null when the key is absent.
   */
  public static final CertificateFingerprint load(PreferenceSource input, String key) throws StoreException {
    String hex = input.getString(key, null);
    if (hex == null) {
      return null;
    }
    // Two hex characters make one byte; an odd trailing character is dropped by the integer
    // division.
    byte[] digest = new byte[hex.length() / 2];
    for (int i = 0; i < digest.length; i++) {
      // parseInt yields 0 to 255, and the cast wraps that into a signed byte; for example, "ff"
      // becomes -1.
      digest[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    }
    return new CertificateFingerprint(digest);
  }

  public final String toString() {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < digest.length; i++) {
      // The mask undoes sign extension: -1 >> 4 is still -1, and & 0xf turns it into 15, written
      // as 'f'.
      buffer.append(Character.forDigit((digest[i] >> 4) & 0xf, 16));
      buffer.append(Character.forDigit(digest[i] & 0xf, 16));
    }
    return buffer.toString();
  }
}
