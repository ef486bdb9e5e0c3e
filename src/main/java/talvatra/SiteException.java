package talvatra;

/**
 * The help table of contents cannot be read.
 */
public final class SiteException extends Exception {
  public SiteException(String message) {
    super(message);
  }

  public SiteException(XmlException cause) {
    super(cause);
  }
}
