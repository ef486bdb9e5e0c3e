/*
 * Supplies the BASE text of one working-copy file. Each openStream call fetches the text through a
 * new WC client into memory and returns a stream over that byte copy.
 */
package talvatra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * The pristine (BASE) content of a working copy file, read anew for every stream.
 */
public final class RemoteFileSource implements StreamSource {
  private final ClientFactory client;
  private final File file;

  public static final StreamSource create(LocalPath root, ClientFactory client, RelativeName path) {
    return new RemoteFileSource(client, root.fileOf(path));
  }

  private RemoteFileSource(ClientFactory client, File file) {
    this.client = client;
    this.file = file;
  }

  public final InputStream openStream() throws IOException {
    ByteArrayOutputStream content = new ByteArrayOutputStream();
    try {
      // Keywords are left unexpanded, and both the peg and the operative revision are BASE.
      client.createWCClient(null).doGetFileContents(file, SVNRevision.BASE, SVNRevision.BASE, false, content);
    } catch (SVNException e) {
      // Only the message is carried into the IOException.
      throw new IOException(e.getMessage());
    }
    return new ByteArrayInputStream(content.toByteArray());
  }

  /**
   * The file path with a BASE marker, e.g. "/wc/a.txt (BASE)".
   */
  public final String toString() {
    return file.getPath() + " (BASE)";
  }
}
