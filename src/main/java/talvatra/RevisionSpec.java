/*
 * Value wrapper around an SVNKit revision, either HEAD or a numbered one built by of(). Its
 * equality, hash and text all come from the wrapped SVNRevision, so instances can serve as map
 * keys.
 */
package talvatra;

import org.tmatesoft.svn.core.wc.SVNRevision;

public final class RevisionSpec {
    public static final RevisionSpec HEAD_REVISION = new RevisionSpec(SVNRevision.HEAD);
    public final SVNRevision revision;

    public static final RevisionSpec of(long revision) {
        return new RevisionSpec(SVNRevision.create(revision));
    }

    private RevisionSpec(SVNRevision revision) {
        this.revision = revision;
    }

    public final String toString() {
        return this.revision.toString();
    }

    public final int hashCode() {
        return this.revision.hashCode();
    }

    public final boolean equals(Object o) {
        if (!(o instanceof RevisionSpec)) {
            return false;
        }
        return ((RevisionSpec) o).revision.equals(this.revision);
    }
}
