package talvatra;

import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps stored passwords out of plain sight in the settings files: AES with a fixed key, Base64
 * encoded. This hides them from a casual look; it does not protect them from someone who has the
 * program.
 */
public final class PasswordCipher {
  private static final PasswordCipher INSTANCE = new PasswordCipher();

  private final SecretKeySpec key = new SecretKeySpec("TalvaTra-Passwd!".getBytes(), "AES");

  public static PasswordCipher getInstance() {
    return INSTANCE;
  }

  public String encrypt(String text) {
    if (text == null) {
      return null;
    }
    try {
      return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")));
    } catch (Exception e) {
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * Text that cannot be decrypted gives null, as if no password was stored.
   */
  public String decrypt(String text) {
    if (text == null) {
      return null;
    }
    try {
      return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), "UTF-8");
    } catch (Exception e) {
      return null;
    }
  }

  private Cipher cipher(int mode) throws GeneralSecurityException {
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    cipher.init(mode, key);
    return cipher;
  }
}
