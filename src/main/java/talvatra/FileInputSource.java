package talvatra;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file given by name, such as a temporary copy of a revision.
 */
public final class FileInputSource implements StreamSource {
	private final File file;

	public FileInputSource(File file) {
		Preconditions.checkNotNull(file);
		this.file = file;
	}

	/**
	 * Each call opens a new stream, which the caller must close.
	 */
	public final InputStream openStream() throws IOException {
		return new FileInputStream(file);
	}

	public final String toString() {
		return file.getPath();
	}
}
