/*
 * Turns a repository URL into a repository profile for its protocol. createFromUrl parses the text
 * into a RepositoryUrl and hands it to createFromLocation. That method picks the profile class by
 * protocol and passes the password store, host, path and explicit port on unchanged.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;

/**
 * Creates repository profiles from URLs.
 */
public final class ConnectionFactory {

    public static final RepositoryProfile createFromUrl(PasswordStore passwordStore, String url) throws SVNException {
        return createFromLocation(passwordStore, RepositoryUrl.parse(url));
    }

    /**
     * The profile for the location's protocol, host, explicit port and path; fails for a protocol
     * that profiles do not know.
     */
    public static final RepositoryProfile createFromLocation(PasswordStore passwordStore, RepositoryUrl location) throws SVNException {
        String path = location.path.path;
        // The parsed protocol is checked with equals, so case counts, against four names in turn.
        // Any other value, such as "file", reaches the BAD_URL exception at the end.
        if (location.protocol.equals("svn")) {
            return new SvnRequest(passwordStore, location.host, path, location.explicitPort);
        }
        if (location.protocol.equals("svn+ssh")) {
            return new SshRepositoryProfile(passwordStore, location.host, path, location.explicitPort);
        }
        if (location.protocol.equals("http")) {
            return new HttpRepositoryProfile(passwordStore, location.host, path, location.explicitPort);
        }
        if (location.protocol.equals("https")) {
            return new HttpsRepositoryProfile(passwordStore, location.host, path, location.explicitPort);
        }
        throw new SVNException(SVNErrorMessage.create(SVNErrorCode.BAD_URL, "Unsupported protocol '" + location.protocol + "'"));
    }
}
