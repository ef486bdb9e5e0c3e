package talvatra;

import java.util.Map;

/**
 * Looks up the credentials stored for a URL: a map of "user", "password", "privateKey" and
 * "passphrase", or null when none are stored.
 */
public interface CredentialStore {
  Map getCredentials(String url);
}
