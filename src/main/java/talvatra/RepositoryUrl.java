package talvatra;

import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;

/**
 * An immutable repository location: protocol, host, an optional explicit port and an absolute
 * path. The explicit port is null when the URL uses the protocol's default port.
 */
public final class RepositoryUrl {
    public final String protocol;
    public final String host;
    public final Integer explicitPort;
    public final RefreshState path;

    private final SVNURL svnUrl;

    /**
     * Fails with an SVNException when the parts do not form a valid URL.
     */
    public static final RepositoryUrl create(String protocol, String host, Integer port, String path)
        throws SVNException {
        if (!RepositoryPath.isValid(path)) {
            throw new SVNException(SVNErrorMessage.create(SVNErrorCode.BAD_URL, "Invalid path '" + path + "'"));
        }
        return new RepositoryUrl(protocol, host, port, RefreshState.resolve(RefreshState.ROOT, path));
    }

    public static final RepositoryUrl fromSvnUrl(SVNURL url) {
        Integer port = null;
        // A port equal to the protocol's default is not kept.
        if (url.hasPort() && url.getPort() != SVNURL.getDefaultPortNumber(url.getProtocol())) {
            port = new Integer(url.getPort());
        }
        return derive(url.getProtocol(), url.getHost(), port, RefreshState.resolve(RefreshState.ROOT, url.getPath()));
    }

    public static final RepositoryUrl parse(String url) throws SVNException {
        return fromSvnUrl(SVNURL.parseURIDecoded(url));
    }

    public static final RepositoryUrl parseEncoded(String url) throws SVNException {
        return fromSvnUrl(SVNURL.parseURIEncoded(url));
    }

    /**
     * The deepest location that contains both; the protocol, host and port are taken from first.
     */
    public static final RepositoryUrl merge(RepositoryUrl first, RepositoryUrl second) {
        return first.withPath(PathUtils.commonPrefix(first.path, second.path));
    }

    private static RepositoryUrl derive(String protocol, String host, Integer port, RefreshState path) {
        try {
            return new RepositoryUrl(protocol, host, port, path);
        }
        catch (SVNException e) {
            throw new WrappedRuntimeException(e);
        }
    }

    private RepositoryUrl(String protocol, String host, Integer port, RefreshState path)
        throws SVNException {
        this.protocol = protocol;
        this.host = host;
        this.explicitPort = port;
        this.path = path;
        this.svnUrl = SVNURL.create(protocol, null, host, port != null ? port.intValue() : -1, path.path, false);
    }

    private RepositoryUrl withPath(RefreshState newPath) {
        return derive(protocol, host, explicitPort, newPath);
    }

    public final RepositoryUrl appendPath(RepositoryPath relativePath) {
        return withPath(RefreshState.create(path, relativePath.path));
    }

    /**
     * Null for the repository server's root path.
     */
    public final RepositoryUrl getParent() {
        RefreshState parent = path.getParent();
        return parent != null ? withPath(parent) : null;
    }

    /**
     * The decoded URL, as shown to the user.
     */
    public final String getName() {
        return toDecodedString();
    }

    /**
     * True for this location itself and every location below it.
     */
    public final boolean isAncestorOf(RepositoryUrl url) {
        return protocol.equals(url.protocol) && host.equals(url.host) && equal(explicitPort, url.explicitPort)
            && url.path.relativeTo(path) != null;
    }

    /**
     * Compares the resulting URLs, so a default port given explicitly does not matter.
     */
    public final boolean isEquivalentTo(RepositoryUrl url) {
        return svnUrl.equals(url.svnUrl);
    }

    public final SVNURL toSvnUrl() {
        return svnUrl;
    }

    public final String toEncodedString() {
        return svnUrl.toString();
    }

    public final String toDecodedString() {
        return svnUrl.toDecodedString();
    }

    public final String toString() {
        return toDecodedString();
    }

    public final boolean equals(Object o) {
        if (!(o instanceof RepositoryUrl)) {
            return false;
        }
        RepositoryUrl url = (RepositoryUrl) o;
        return protocol.equals(url.protocol) && host.equals(url.host) && equal(explicitPort, url.explicitPort)
            && path.equals(url.path);
    }

    public final int hashCode() {
        return protocol.hashCode() ^ host.hashCode() ^ path.hashCode();
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
