/*
 * Gives access to the data directory and data files through DataLocations, and lazily creates one
 * temporary directory for the process. The temporary directory holds an open lock file, and a
 * shutdown hook closes that file and deletes the directory when the JVM exits.
 */
package talvatra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Creates and manages temporary and persistent data directories.
 */
public final class TempDirectory {

  public static final Object LOCK = new Object();

  public static final File getDataDirectory() {
    return DataLocations.getInstance().getLocation(LOCK).directory;
  }

  public static final File getDataFile(String fileName) {
    return DataLocations.getInstance().getLocation(LOCK).getFile(fileName);
  }

  /**
   * The first call creates the directory and registers the hook, and later calls return the stored
   * one. If either the directory or the lock file cannot be created, an error is logged and the
   * process ends with status -1.
   */
  public static final File createTempDirectory() {
    if (tempDirectory == null) {
      final FileOutputStream lockStream;
      try {
        tempDirectory = FileUtils.createTempDirectory("talvatra", "tmp");

        final File tempLockFile = File.createTempFile("talvatra", "lock", tempDirectory);
        lockStream = new FileOutputStream(tempLockFile);
      }
      catch (IOException ignored) {
        LogFactory.getLogger("talvatra.system").error("Could not create temp directory");
        System.exit(-1);
        // not reached
        throw new RuntimeException();
      }

      Runtime.getRuntime().addShutdownHook(new Thread("TempDirectoryWiper") {
        public final void run() {
          try {
            lockStream.close();
          }
          catch (IOException ignored) {
          }

          // Reads the static field when shutdown runs rather than capturing it at registration.
          FileUtils.deleteDirectory(getCachedTempDirectory());
        }
      });
    }

    return tempDirectory;
  }

  private TempDirectory() {
  }

  public static final File getCachedTempDirectory() {
    return tempDirectory;
  }

  private static File tempDirectory;
}
