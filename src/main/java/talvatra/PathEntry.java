package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;

/**
 * A named module URL of a configuration, with the credentials to reach it. Any credential may be
 * null.
 */
public final class PathEntry {
  public final String name;
  /**
   * Null when the URL text does not parse.
   */
  public final SVNURL url;
  public final String user;
  public final String password;
  public final String privateKey;
  public final String passphrase;

  public PathEntry(String name, String url, String user, String password, String privateKey, String passphrase) {
    SVNURL parsed;
    try {
      parsed = SVNURL.parseURIEncoded(url);
    } catch (SVNException e) {
      parsed = null;
    }
    this.name = name;
    this.url = parsed;
    this.user = user;
    this.password = password;
    this.privateKey = privateKey;
    this.passphrase = passphrase;
  }
}
