package talvatra;

/**
 * Receives the problems found while reading a stored document, such as missing or unknown keys.
 * They are logged and the reading goes on.
 */
public final class ParseContext {
  private static final Log LOG = LogFactory.getLog("talvatra.preferences");

  public static ParseContext create() {
    return new ParseContext();
  }

  public void reportError(ReadException e) {
    LOG.debug(e.getMessage());
  }
}
