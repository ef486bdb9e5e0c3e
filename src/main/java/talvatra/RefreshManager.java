package talvatra;

/**
 * Watches the roots of the opened working copies for changes on disk. The single registry starts
 * the file watcher thread when it is created.
 */
public final class RefreshManager {
  private static RefreshManager instance;

  public final FileWatcherRegistry registry = new FileWatcherRegistry();

  public static final synchronized RefreshManager getInstance() {
    if (instance == null) {
      instance = new RefreshManager();
    }
    return instance;
  }

  private RefreshManager() {
  }

  public final void refreshFile(WorkingCopyRef workingCopy) {
    this.registry.register(workingCopy.file);
  }
}
