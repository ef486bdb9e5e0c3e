package talvatra;

/**
 * A difference computation failed or was cancelled.
 */
public class DiffException extends Exception {
  public DiffException() {
  }

  public DiffException(String message) {
    super(message);
  }
}
