/*
 * Opens input streams on a local file named by a working-copy root and a relative name.
 */
package talvatra;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileStreamSource implements StreamSource {
	public static final StreamSource create(LocalPath localpath, RelativeName relativename) {
		File file;
		// Returns null, not a source, when the path is missing or is not a regular file, so
		// callers must check.
		if(!(file = localpath.fileOf(relativename)).isFile())
			return null;
		else
			return new FileStreamSource(file);
	}
	
	private final File file;
	
	private FileStreamSource(File file) {
		Preconditions.check(file != null && file.isFile());
		this.file = file;
	}
	
	/**
	 * Each call opens a new stream, which the caller must close.
	 */
	public final InputStream openStream() throws IOException {
		return new FileInputStream(file);
	}
}
