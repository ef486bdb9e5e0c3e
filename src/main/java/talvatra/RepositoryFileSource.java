package talvatra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * The BASE revision of a working-copy file, the text it had when last updated or committed. The
 * content is read once, when the source is created.
 */
public final class RepositoryFileSource implements StreamSource {
	public static final StreamSource create(LocalPath localPath, ClientFactory clientFactory, RelativeName path) throws SVNException {
		File file = localPath.fileOf(path);
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		clientFactory.createWCClient(null).doGetFileContents(file, SVNRevision.UNDEFINED, SVNRevision.BASE, true, content);
		return new RepositoryFileSource(file, content.toByteArray());
	}

	private final File file;
	private final byte[] content;

	private RepositoryFileSource(File file, byte[] content) {
		this.file = file;
		this.content = content;
	}

	public final InputStream openStream() {
		return new ByteArrayInputStream(content);
	}

	public final String toString() {
		return file + " (BASE)";
	}
}
