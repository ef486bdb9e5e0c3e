package talvatra;

/**
 * Loads native libraries through the JVM's library path.
 */
public final class NativeLibraryLoader {
  private static final NativeLibraryLoader INSTANCE = new NativeLibraryLoader();

  public static final NativeLibraryLoader getInstance() {
    return INSTANCE;
  }

  /**
   * Fails with UnsatisfiedLinkError when the library is not found.
   */
  public final void loadLibrary(String name) {
    System.loadLibrary(name);
  }
}
