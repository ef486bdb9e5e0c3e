package talvatra;

/**
 * A license file or one of its values is invalid.
 */
public final class ClientException extends Exception {
  public ClientException(String message) {
    super(message);
  }
}
