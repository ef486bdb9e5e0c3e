package talvatra;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A place a file's new contents can be written to; each call opens a fresh stream.
 */
public interface OutputStreamSource {
  public abstract OutputStream openStream() throws IOException;
}
