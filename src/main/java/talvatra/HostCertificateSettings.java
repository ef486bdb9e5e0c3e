/*
 * Holds per-host certificate settings stored as preferences: host, port, client certificate file,
 * its password credential, the server fingerprint, and whether it was accepted. writeTo and
 * readFrom use the same keys. For missing keys, readFrom keeps the current values as defaults,
 * except for the password reference and the fingerprint, which are read without a default.
 */
package talvatra;

import java.io.File;

public final class HostCertificateSettings implements PreferenceValue {

  public String host;
  public int port;
  public File clientCertificate;
  private final PasswordStore factory;
  private StoredCredential certificatePassword;
  public CertificateFingerprint fingerprint;
  public boolean accepted;

  public HostCertificateSettings(PasswordStore factory) {
    // Port is 443 unless set; the three-argument constructor overwrites it with the given port.
    this.port = 443;
    this.factory = factory;
  }

  public HostCertificateSettings(PasswordStore factory, String host, int port) {
    this.port = 443;
    this.factory = factory;
    this.host = host;
    this.port = port;
  }

  /**
   * Creates the credential from the password store on first request. writeTo writes the field
   * directly, so the reference written is null if this was never called and nothing was read.
   */
  public final StoredCredential getCertificatePassword() {
    if (certificatePassword == null)
      certificatePassword = factory.createEntry();

    return certificatePassword;
  }

  public final void writeTo(DataWriter output) throws StoreException {
    output.putString("host", host);
    output.putIntValue("port", port);
    FilePreferences.writeFile(output, "clientCertificate", clientCertificate);
    StoredCredential.writeReference(output, "clientCertificatePassword", certificatePassword);
    CertificateFingerprint.store(fingerprint, output, "fingerprint");
    output.putBooleanValue("accepted", accepted);
  }

  public final void readFrom(PreferenceSource input) throws StoreException {
    host = input.getString("host", host);
    port = input.getInt("port", port);
    clientCertificate = FilePreferences.readFile(input, "clientCertificate", clientCertificate);
    certificatePassword = StoredCredential.readReference(input, "clientCertificatePassword", factory);
    fingerprint = CertificateFingerprint.load(input, "fingerprint");
    accepted = input.getBoolean("accepted", accepted);
  }
}
