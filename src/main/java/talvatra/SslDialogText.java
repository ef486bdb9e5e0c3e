/*
 * Returns the fixed English texts of the SSL host dialog: its title, the untrusted-certificate
 * message, and the password and client-certificate labels and prompt.
 */
package talvatra;

/**
 * Texts of the SSL host dialog.
 */
public final class SslDialogText {
  public static final String getAddSslHostTitle() {
    return "SSL Host";
  }

  public static final String getSslDetailsMessage() {
    return "The server's certificate is not trusted yet. Please check the certificate details.";
  }

  public static final String getPasswordLabel() {
    return "Password";
  }

  public static final String getClientCertificateLabel() {
    return "Client Certificate:";
  }

  public static final String getClientCertificatePrompt() {
    return "Please select an existing client certificate file.";
  }
}
