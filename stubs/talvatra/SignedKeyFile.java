// Stand-in for the licence-file signature check: it refuses every file (see README).
package talvatra;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a license file that must carry the vendor's signature over its entries. The public key
 * comes in encoded form, and this build cannot decode it, so no signature can be verified and
 * every file is rejected: the program stays the unlicensed edition.
 */
public final class SignedKeyFile {
  public SignedKeyFile(String publicKey, String keyId) {
  }

  public Settings readSigned(InputStream in) throws IOException, ClientException {
    throw new ClientException("The license signature cannot be verified.");
  }
}
