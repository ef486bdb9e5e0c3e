/*
 * Something that can open a new input stream on demand and describe itself through toString.
 */
package talvatra;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
	public abstract InputStream openStream() throws IOException;
	public abstract String toString();
}
