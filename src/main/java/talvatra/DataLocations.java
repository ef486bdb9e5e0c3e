package talvatra;

import java.io.File;

/**
 * Where TalvaTra keeps its settings, logs and caches: the directory .talvatra in the user's home.
 */
public final class DataLocations {
  private static final DataLocations INSTANCE = new DataLocations();

  public static DataLocations getInstance() {
    return INSTANCE;
  }

  private final Location location = new Location(new File(System.getProperty("user.home"), ".talvatra"));

  /**
   * The directory is created on the first call; the lock guards that against other threads.
   */
  public Location getLocation(Object lock) {
    synchronized (lock) {
      location.directory.mkdirs();
    }
    return location;
  }

  public static final class Location {
    public final File directory;

    Location(File directory) {
      this.directory = directory;
    }

    public File getFile(String name) {
      return new File(directory, name);
    }
  }
}
