/*
 * Implements FingerprintAcceptor by asking the user through the WindowContext, with one prompt for
 * an unknown certificate and another for a changed one.
 */
package talvatra;

/**
 * Asks the user whether to trust a server certificate that is not trusted yet.
 */
public final class ErrorHandler implements FingerprintAcceptor {
  public final WindowContext prompt;

  public ErrorHandler(WindowContext prompt) {
    this.prompt = prompt;
  }

  public final boolean acceptNew(CertificateFingerprint fingerprint) {
    // The fingerprint's toString is shown inside the question, and the user's answer from matches
    // is returned as the decision.
    return prompt.matches("The server certificate is not known yet. Its fingerprint is\n" + fingerprint
      + "\nDo you trust this certificate?", "Server Certificate", "Trust", false);
  }

  public final boolean accept(CertificateFingerprint fingerprint) {
    return prompt.matches("The server certificate has changed. Its new fingerprint is\n" + fingerprint
      + "\nDo you trust this certificate?", "Server Certificate", "Trust", false);
  }
}
