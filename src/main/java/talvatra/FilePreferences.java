/*
 * Stores a File under a key as its path string, with null for no file, and turns a stored path
 * back into a File.
 */
package talvatra;

import java.io.File;

/**
 * Stores a file as its path string.
 */
public final class FilePreferences {
  public static final void writeFile(DataWriter output, String key, File file) throws StoreException {
    output.putString(key, file != null ? file.getPath() : null);
  }

  public static final File readFile(PreferenceSource input, String key, File defaultFile) throws StoreException {
    // When the key is missing, the default's path is used, so an equal File comes back. When both
    // are missing, the result is null.
    String path = input.getString(key, defaultFile != null ? defaultFile.getPath() : null);
    return path != null ? new File(path) : null;
  }
}
