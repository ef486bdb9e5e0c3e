package talvatra;

/**
 * Asks whether a server certificate fingerprint may be trusted.
 */
public interface FingerprintAcceptor {
  /**
   * The host has no stored fingerprint yet.
   */
  boolean acceptNew(CertificateFingerprint fingerprint);

  /**
   * The fingerprint differs from the one stored for the host.
   */
  boolean accept(CertificateFingerprint fingerprint);
}
