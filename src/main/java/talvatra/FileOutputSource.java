package talvatra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a working copy file.
 */
public final class FileOutputSource implements OutputStreamSource {
  /**
   * Returns null unless the path is an existing regular file.
   */
  public static final OutputStreamSource create(LocalPath root, RelativeName path) {
    File file = root.fileOf(path);
    if (!file.isFile()) {
      return null;
    }
    return new FileOutputSource(file);
  }

  private final File file;

  private FileOutputSource(File file) {
    this.file = file;
  }

  /**
   * Each call opens a new stream that replaces the file's content; the caller must close it.
   */
  public final OutputStream openStream() throws IOException {
    return new FileOutputStream(file);
  }
}
